package ir.pritenia.app.model;

/**
 * Mutable holder of one Quran verse row. All int fields default to 0 and the strings default to null.
 */
public class PagingInfo {

    /**
     * Holds the value set by setSura. Each setter writes only its own field.
     */
    int sura;

    public void setHizb(int hizb) {
        // Value is not stored.
    }

    public void setSura(int sura) {
        this.sura = sura;
    }

    public int getSura() {
        return sura;
    }

    String suraName;

    public void setSuraName(String suraName) {
        this.suraName = suraName;
    }

    public String getSuraName() {
        return suraName;
    }

    int verseId;

    public void setVerseId(int verseId) {
        this.verseId = verseId;
    }

    public int getVerseId() {
        return verseId;
    }

    int juz;

    public void setJuz(int juz) {
        this.juz = juz;
    }

    public int getJuz() {
        return juz;
    }

    int page;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    String arabicText;

    public String getArabicText() {
        return arabicText;
    }

    public void setArabicText(String arabicText) {
        this.arabicText = arabicText;
    }

    int verseNumber;

    public void setVerseNumber(int verseNumber) {
        this.verseNumber = verseNumber;
    }

    public int getVerseNumber() {
        return verseNumber;
    }
}
