package ir.pritenia.app.model;

/**
 * Mutable row of one of the user's verses, with its level and next review date.
 */
public class ItemDetails {
    String name;
    String userAyatId;
    String nextDate;
    String text;
    /**
     * Level, verse number, page and juz are primitive ints that default to 0.
     */
    int level, verse, page, juz;

    public String getText() {
        return text;
    }

    public void setJuz(int juz) {
        this.juz = juz;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getJuz() {
        return juz;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public String getNextDate() {
        return nextDate;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setAyahId(int ayahId) {
        // Value is not stored.
    }

    public void setUserAyatId(String userAyatId) {
        this.userAyatId = userAyatId;
    }

    public String getName() {
        return name;
    }

    public void setVerse(int verse) {
        this.verse = verse;
    }

    public void setUserId(String userId) {
        // Value is not stored.
    }

    public int getPage() {
        return page;
    }

    public String getUserAyatId() {
        return userAyatId;
    }

    public int getVerse() {
        return verse;
    }

}
