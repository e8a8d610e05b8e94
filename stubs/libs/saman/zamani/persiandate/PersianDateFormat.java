// Stand-in for the PersianDate library (not served by any registry here): formats a Persian date by a pattern
// in which Y is the year, m the month and d the day, both two digits; other characters are kept.
package saman.zamani.persiandate;

public class PersianDateFormat {

    final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        // Only Y, m and d are replaced here; the library formats more letters.
        for (char c : pattern.toCharArray()) {
            if (c == 'Y')
                out.append(date.getShYear());
            else if (c == 'm')
                out.append(String.format(java.util.Locale.US, "%02d", date.getShMonth()));
            else if (c == 'd')
                out.append(String.format(java.util.Locale.US, "%02d", date.getShDay()));
            else
                out.append(c);
        }
        return out.toString();
    }
}
