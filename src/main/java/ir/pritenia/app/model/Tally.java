package ir.pritenia.app.model;

/**
 * One verse's progress: its verse number, its level and the date of that level. Both ints
 * default to 0.
 */
public class Tally {
    String date;
    int ayahNumber;
    int level;

    public int getAyahNumber() {
        return ayahNumber;
    }

    public void setAyahNumber(int ayahNumber) {
        this.ayahNumber = ayahNumber;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
