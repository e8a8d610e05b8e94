package ir.pritenia.app.model;

/**
 * Mutable notification draft. Its text fields start as empty strings, not null, so reads before
 * any set return "".
 */
public class NotificationDraft {
    /**
     * Primitive int, so priority defaults to 0.
     */
    int priority;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setType(String type) {
        // Value is not stored.
    }

    /**
     * Text fields start as "" so callers can concatenate them without null checks unless a setter
     * passes null.
     */
    String subject = "";

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    String title = "";

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    String header = "";

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    String body = "";

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    String footer = "";

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFooter() {
        return footer;
    }

    String notes = "";

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    String sender = "";

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }

    public void setTag(String tag) {
        // Value is not stored.
    }
}
