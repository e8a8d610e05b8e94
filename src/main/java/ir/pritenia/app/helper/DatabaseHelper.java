/*
 * Maintains the app's local SQLite store. On construction it copies a bundled asset database into
 * the app's databases directory when needed, adds the tables the copy lacks, and then serves the
 * reads and writes the rest of the app calls. Most methods open a connection through
 * getWritableDatabase or getReadableDatabase, run one SQL string built by concatenating table and
 * column names from G with caller values, and close the connection before returning. Verse rows in
 * G.quranTable are joined with per-user link rows in G.userAyatTable and their dated history rows
 * in G.historyTable to build schedules, counts, histograms and sorted lists. Error reports go
 * through logError, which reads the current user from this same database before sending.
 */
package ir.pritenia.app.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.model.AuthToken;
import ir.pritenia.app.model.ItemDetails;
import ir.pritenia.app.model.KeyValue;
import ir.pritenia.app.model.LevelProgress;
import ir.pritenia.app.model.MethodError;
import ir.pritenia.app.model.NotificationDraft;
import ir.pritenia.app.model.PagingInfo;
import ir.pritenia.app.model.Product;
import ir.pritenia.app.model.PurchaseData;
import ir.pritenia.app.model.PurchaseTransaction;
import ir.pritenia.app.model.Tally;
import ir.pritenia.app.model.TransactionRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DatabaseHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;
    private final Context context;
    /**
     * Asset file that copyDatabaseFromAssets streams byte for byte over the database file.
     */
    private static String assetName = "Data.db";
    /**
     * File name under the app's databases directory. It is passed to SQLiteOpenHelper and also
     * used to build absolute paths for the existence probe, the asset copy, export and restore, so
     * the helper and those paths always point at the same file.
     */
    private static String databaseName = "akbar";


    /**
     * Database version 1 is passed and onCreate and onUpgrade are empty, so the schema comes from
     * the copied asset plus ensureDatabase, not from the helper's lifecycle callbacks. An
     * IOException from ensureDatabase is reported and swallowed here, but the Error that
     * ensureDatabase throws when copying fails is not caught and leaves the constructor.
     */
    public DatabaseHelper(Context context) {
        super(context, databaseName, null, 1); //1? its Database Version
        this.context = context;

        this.context.getResources();
        try {
            ensureDatabase();
        } catch (IOException e) {
            logError("DataBaseHelper", "", e.getMessage());
            Crashlytics.log("db_dbHelper " + e.getMessage());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * With write-ahead logging disabled, committed data lives in the main database file alone,
     * which is the one file exportDatabase and restoreFromFile copy.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();

    }

    /**
     * Probes by opening the file read-only and closing it again. Any SQLiteException, for example
     * from a missing file, counts as absent. The probe does not go through the helper, so it does
     * not create the file or the directory.
     */
    private boolean databaseExists() {
        SQLiteDatabase db = null;
        try {
            String path = context.getFilesDir().getPath();
            // The databases directory is derived as the parent of getFilesDir plus /databases/; a
            // files directory of /data/data/pkg/files gives /data/data/pkg/databases/akbar.
            String myPath = path.substring(0, path.lastIndexOf("/")) + "/databases/" + databaseName;
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException ex) {
            db = null;
        }
        if (db != null)
            db.close();
        return db != null;
    }

    /**
     * Runs in three stages. First it copies the asset when no database file opens. Then it copies
     * again when the verse table holds fewer than G.verseCount rows. Last it creates whichever of
     * four extra tables is missing. getReadableDatabase is called before each copy so the helper
     * creates the databases directory and a file, which FileOutputStream then overwrites.
     */
    public void ensureDatabase() throws IOException {
        boolean dbExists = databaseExists();
        if (!dbExists) {
            this.getReadableDatabase();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                Crashlytics.log("db_createDB1 " + e.getMessage());
                // A copy failure is turned into an Error rather than an IOException, so it passes
                // through the constructor's catch instead of being logged and ignored.
                throw new Error("Error copying database");
            }
        }
        // getTableCount returns 0 when the count query throws, so a missing verse table also lands
        // here. In that case, or whenever the count is below G.verseCount, the whole file is
        // deleted and recopied, and any user rows it held are gone.
        if (dbExists && getTableCount(G.quranTable) < G.verseCount) {
            context.deleteDatabase(databaseName);
            this.getReadableDatabase();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                Crashlytics.log("db_createDB2 " + e.getMessage());
                throw new Error("Error copying database");
            }
        }
        // createAllTables does not create these four tables, so each one is checked here, both
        // after a fresh copy and on a file that was already present. Each create uses IF NOT
        // EXISTS, so the tableExists guard only saves a write.
        if (!tableExists(G.testTable)) {
            createMetaTable();
        }
        if (!tableExists(G.testAyatTable)) {
            createNodeTable();
        }
        if (!tableExists(G.bazarPurchaseTable)) {
            createSelectionTable();
        }
        if (!tableExists(G.notificationTable)) {
            createLogTable();
        }
    }

    /**
     * Streams the asset over the database file in 1024-byte chunks, then calls createAllTables so
     * the user-side tables exist in the fresh copy. Any exception, including one thrown by
     * createAllTables, is reported and rethrown as IOException, which ensureDatabase turns into an
     * Error.
     */
    private void copyDatabaseFromAssets() throws IOException {
        try {
            InputStream myInput = context.getAssets().open(assetName);
            String path = context.getFilesDir().getPath();
            String myPath = path.substring(0, path.lastIndexOf("/")) + "/databases/" + DatabaseHelper.databaseName;

            OutputStream myOutput = new FileOutputStream(myPath);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, and the > 0 test ends the loop there.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();

            File file = new File(myPath);
            file.exists();
            getWritableDatabase().getPath();
            createAllTables();

        } catch (Exception e) {
            logError("copyDB", "", e.getMessage());
            Crashlytics.log("db_copyDB " + e.getMessage());
            throw new IOException(e);
        }
    }

    /**
     * Returns the table's row count, or 0 when anything throws, for example when the table does
     * not exist, so callers cannot tell an empty table from a missing one. ensureDatabase and
     * replaceUserId depend on this 0 fallback. The connection is closed after the count is read.
     */
    public int getTableCount(String tableName) {
        try {
            String countQuery = "SELECT count(*) FROM " + tableName;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            // count(*) always produces exactly one row, so the first row holds the count, read as
            // text and parsed.
            String result = cursor.getString(0);
            cursor.close();
            db.close();
            return Integer.parseInt(result);
        } catch (Exception e) {
            logError("getTableCount", "", e.getMessage());
            return 0;
        }
    }



    /**
     * Matches the name exactly against sqlite_master entries of type table, so views and indexes
     * with that name do not count. The name is quoted into the SQL literal as given.
     */
    public boolean tableExists(String tableName) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> tables = new ArrayList<>();

        String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='" + tableName + "'";
        Cursor cursor = db.rawQuery(sql, null);

        boolean result = cursor.getCount() > 0;

        cursor.close();
        db.close();
        return result;
    }

    /**
     * Closes the field connection when one is set, then lets SQLiteOpenHelper close its own cached
     * connection. restoreFromFile calls this before it overwrites the file.
     */
    @Override
    public synchronized void close() {

        if (database != null)
            database.close();

        super.close();

    }

    /**
     * Copies the live database file into getFilesDir under the same file name, replacing any
     * earlier export. IOExceptions are reported and swallowed, so the caller gets no sign of
     * failure.
     */
    public void exportDatabase() {
        File sd = context.getFilesDir();
        File data = Environment.getDataDirectory();
        String path = context.getFilesDir().getPath();
        String currentDBPath = path.substring(0, path.lastIndexOf("/")) + "/databases/" + DatabaseHelper.databaseName;
        String backupDBPath = DatabaseHelper.databaseName;
        File currentDB = new File(currentDBPath);
        File backupDB = new File(sd, backupDBPath);

        try {
            FileInputStream fis = new FileInputStream(currentDB);
            FileChannel src = fis.getChannel();
            FileOutputStream fos = new FileOutputStream(backupDB);
            FileChannel dst = fos.getChannel();
            // transferFrom copies src.size() bytes starting at position 0 of the destination.
            dst.transferFrom(src, 0, src.size());
            src.close();
            dst.close();

        } catch (IOException e) {
            logError("exportDB", "", e.getMessage());
            Crashlytics.log("db_exportDB " + e.getMessage());
        }
    }

    /**
     * Closes the helper, overwrites the database file with the file at filePath, then opens and
     * closes a writable connection so the next access opens the new content. Returns false and
     * changes nothing when filePath does not exist. A copy error surfaces as IOException.
     */
    public boolean restoreFromFile(String filePath) throws IOException {
        String path = context.getFilesDir().getPath();
        String myPath = path.substring(0, path.lastIndexOf("/")) + "/databases/" + DatabaseHelper.databaseName;
        this.close();
        File currentDB = new File(filePath);
        File backupDB = new File(myPath);
        if (currentDB.exists()) {
            FileCopyUtil.copyFile(new FileInputStream(currentDB), new FileOutputStream(backupDB));
            this.getWritableDatabase().close();
            return true;
        }
        return false;
    }



    /**
     * A random (type 4) UUID string, used as the TEXT primary key for most rows this class
     * inserts.
     */
    public String newUuid() {
        return java.util.UUID.randomUUID().toString();
    }

    /**
     * Reads every table name from sqlite_master into a local list. createAllTables calls this
     * first.
     */
    public void listTables() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrTblNames = new ArrayList<String>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                arrTblNames.add(c.getString(c.getColumnIndex("name")));
                c.moveToNext();
            }
        }
        c.close();
        db.close();

    }

    /**
     * Builds a MethodError whose description strings together the last user's mobile, the device
     * manufacturer and model, the Android release string and the details, then hands it to
     * ServerApi. Because it calls getLastUser, logging a failure opens the database again.
     */
    public void logError(String method, String message, String details) {
        MethodError methodError = new MethodError();
        NotificationDraft currentUser = getLastUser();
        methodError.setMethodName("dbHelper-" + method);
        methodError.setMessage(message);
        // Labels are joined without separators. For a mobile X the text reads "usermobile :
        // XmobileModel : ...". The value after appVersion is Build.VERSION.RELEASE.
        methodError.setDescription("usermobile : " + (currentUser != null ? currentUser.getMobile() : "") + "mobileModel : " + Build.MANUFACTURER + " - " + Build.MODEL
                + "appVersion : " + Build.VERSION.RELEASE + "-" + details);
        new ServerApi(context, null).sendServerLog(methodError);
    }

    /**
     * Creates G.testTable: one row per page, with a UUID key, an owner id, a per-owner sequence
     * number assigned by insertPage, a range start and end, a type and an info text.
     */
    public void createMetaTable() {
        SQLiteDatabase db = getWritableDatabase();
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + G.testTable + "(" +
                G.idColumn + " TEXT PRIMARY KEY," +
                G.numberColumn + " INTEGER," +
                G.userIdColumn + " TEXT," +
                G.createdDateKey + " TEXT," +
                G.startKey + " INTEGER," +
                G.endKey + " INTEGER," +
                G.typeKey + " INTEGER," +
                G.infoKey + " TEXT )";
        db.execSQL(CREATE_TABLE);
        db.close();
    }

    /**
     * Creates G.notificationTable, holding UUID-keyed text entries with a creation date.
     * createNotification is the writer.
     */
    public void createLogTable() {
        SQLiteDatabase db = getWritableDatabase();
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + G.notificationTable + "(" +
                G.idColumn + " TEXT PRIMARY KEY," +
                G.createdDateKey + " TEXT," +
                G.infoKey + " TEXT )";
        db.execSQL(CREATE_TABLE);
        db.close();
    }

    /**
     * Creates G.testAyatTable, linking a page id (testIdColumn) to a verse id with a time and a
     * status. LONG is not a SQLite type keyword, so by SQLite's affinity rules the time column
     * gets NUMERIC affinity.
     */
    public void createNodeTable() {
        SQLiteDatabase db = getWritableDatabase();
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + G.testAyatTable + "(" +
                G.idColumn + " TEXT PRIMARY KEY," +
                G.testIdColumn + " TEXT," +
                G.ayatIdColumn + " TEXT," +
                G.timeColumn + " LONG," +
                G.statusKey + " INTEGER )";
        db.execSQL(CREATE_TABLE);
        db.close();
    }

    /**
     * Creates G.bazarPurchaseTable, keyed by purchase token, with an owner id, sku, payload and
     * two integer flags. insertSelection, updateSettingValue, deleteSelection and getSelections
     * all work on it.
     */
    public void createSelectionTable() {
        SQLiteDatabase db = getWritableDatabase();
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + G.bazarPurchaseTable + "(" +
                G.purchaseTokenKey + " TEXT PRIMARY KEY," +
                G.userIdColumn + " TEXT," +
                G.skuKey + " TEXT," +
                G.payloadKey + " TEXT," +
                G.isConsumeKey + " INTEGER," +
                G.isBuyKey + " INTEGER)";
        db.execSQL(CREATE_TABLE);
        db.close();
    }

    /**
     * Creates ten user-side tables with IF NOT EXISTS, so running it against a file that already
     * has them leaves them untouched. It first runs listTables and the verse-text check below it,
     * each of which opens and closes its own connection before this method opens its own.
     */
    public void createAllTables() {
        listTables();
        fixGuestNames();
        SQLiteDatabase db = getWritableDatabase();
        String CREATE_TABLE1 = "CREATE TABLE IF NOT EXISTS " + G.userTable + "(" +
                G.nameColumn + " TEXT," +
                G.familyColumn + " TEXT," +
                G.idColumn + " TEXT PRIMARY KEY," +
                G.nationalCodeColumn + " TEXT," +
                G.mobileColumn + " TEXT," +
                G.genderColumn + " INTEGER," +
                G.teacherMobileColumn + " TEXT," +
                G.userNameColumn + " TEXT," +
                G.passwordColumn + " TEXT," +
                G.dateColumn + " TEXT)";
        db.execSQL(CREATE_TABLE1);


        // History rows: the link id they belong to, a done date, a next due date and a level. New
        // links are seeded here with level -1, and later rows are appended rather than updated.
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + G.historyTable + "(" +
                G.userAyatIdColumn + " TEXT," +
                G.idColumn + " TEXT PRIMARY KEY," +
                G.doneDateColumn + " TEXT," +
                G.nextDateColumn + " TEXT," +
                G.levelColumn + " INTEGER)";
        db.execSQL(CREATE_TABLE);

        // Link rows tying a user id to a verse id. Their id is what the history table's
        // userAyatIdColumn points at.
        String CREATE_TABLE2 = "CREATE TABLE IF NOT EXISTS " + G.userAyatTable + "(" +
                G.ayatIdColumn + " INTEGER," +
                G.userIdColumn + " TEXT," +
                G.idColumn + " TEXT PRIMARY KEY)";
        db.execSQL(CREATE_TABLE2);

        // Scratch list filled by relinkAll with checked = 1 and turned into links by
        // addMissingLinks.
        String CREATE_TABLE3 = "CREATE TABLE IF NOT EXISTS " + G.ayatTemporaryTable + "(" +
                G.ayatIdColumn + " INTEGER," +
                G.userIdColumn + " TEXT," +
                G.idColumn + " TEXT PRIMARY KEY," +
                G.checkedColumn + " INTEGER)";
        db.execSQL(CREATE_TABLE3);

        String CREATE_TABLE5 = "CREATE TABLE IF NOT EXISTS " + G.dailyTempTable + "(" +
                G.historyIdColumn + " TEXT PRIMARY KEY," +
                G.isShowColumn + " INTEGER)";
        db.execSQL(CREATE_TABLE5);

        String CREATE_TABLE6 = "CREATE TABLE IF NOT EXISTS " + G.guestUserTable + "(" +
                G.idColumn + " TEXT PRIMARY KEY)";
        db.execSQL(CREATE_TABLE6);

        // Holds the current user's id. insertOwnerKey clears the table before each insert, so it
        // holds at most that one id.
        String CREATE_TABLE7 = "CREATE TABLE IF NOT EXISTS " + G.lastUserTable + "(" +
                G.idColumn + " TEXT PRIMARY KEY)";
        db.execSQL(CREATE_TABLE7);
        // Token rows keyed by token type. getSettingKey and getSettingValue read the first row.
        String CREATE_TABLE8 = "CREATE TABLE IF NOT EXISTS " + G.tokenTable + "(" +
                G.tokenTypeKey + " TEXT PRIMARY KEY," +
                G.accessTokenKey + " TEXT)";
        db.execSQL(CREATE_TABLE8);

        // Purchase rows keyed by authority. statusKey has TEXT affinity here, so in comparisons
        // such as status=1 SQLite applies TEXT affinity to the literal and matches the stored text
        // '1'.
        String CREATE_TABLE9 = "CREATE TABLE IF NOT EXISTS " + G.userPurchaseTable + "(" +
                G.authorityKey + " TEXT PRIMARY KEY," +
                G.typeKey + " TEXT ," +
                G.ayahAmountKey + " INTEGER ," +
                G.createdDateKey + " TEXT ," +
                G.lastModifiedDateKey + " TEXT ," +
                G.userMobileKey + " TEXT ," +
                G.userNationalCodeKey + " TEXT ," +
                G.statusKey + " TEXT ," +
                G.statusCodeKey + " TEXT ," +
                G.refIdKey + " TEXT ," +
                G.packageCodeKey + " TEXT ," +
                G.callbackUrlKey + " TEXT ," +
                G.purchaseUrlKey + " TEXT )";
        db.execSQL(CREATE_TABLE9);

        // Single integer column. resetLevel keeps exactly one row in it, and getStoredId reads
        // that row.
        String CREATE_TABLE10 = "CREATE TABLE IF NOT EXISTS " + G.finalNoAyeTable + "(" +
                G.finalNoKey + " INTEGER PRIMARY KEY";
        CREATE_TABLE10 += ")";
        db.execSQL(CREATE_TABLE10);

        db.close();

    }

    /**
     * Takes the caller's open connection so deleteUserRows can run all of its deletes on one
     * connection.
     */
    private void deleteUserRow(SQLiteDatabase db, String id) {
        String INSERT_TABLE = "DELETE FROM " + G.userAyatTable + " WHERE " + G.idColumn + " = '" + id + "'";
        db.execSQL(INSERT_TABLE);

    }

    /**
     * Deletes every history row whose link column equals the given link id.
     */
    private void deleteDailyRow(SQLiteDatabase db, String userAyatId) {
        String INSERT_TABLE = "DELETE FROM " + G.historyTable + " WHERE " + G.userAyatIdColumn + " = '" + userAyatId + "'";
        db.execSQL(INSERT_TABLE);

    }

    /**
     * For each link id, removes the link row and then every history row pointing at it, all on one
     * connection. An empty list only opens and closes the connection.
     */
    public void deleteUserRows(List<String> ids) {
        SQLiteDatabase db = getWritableDatabase();
        for (int i = 0; i < ids.size(); i++) {
            deleteUserRow(db, ids.get(i));
            deleteDailyRow(db, ids.get(i));
        }
        db.close();
    }

    public void deleteSelection(String purchaseToken) {
        SQLiteDatabase db = getWritableDatabase();
        String INSERT_TABLE = "DELETE FROM " + G.bazarPurchaseTable + " WHERE " + G.purchaseTokenKey + " = '" + purchaseToken + "'";
        db.execSQL(INSERT_TABLE);
    }

    /**
     * Removes the page row by its id and then every verse link that carries that page id.
     */
    public void deletePagesFor(String id) {
        SQLiteDatabase db = getWritableDatabase();
        String INSERT_TABLE = "DELETE FROM " + G.testTable + " WHERE " + G.idColumn + " = '" + id + "'";
        String INSERT_TABLE2 = "DELETE FROM " + G.testAyatTable + " WHERE " + G.testIdColumn + " = '" + id + "'";
        db.execSQL(INSERT_TABLE);
        db.execSQL(INSERT_TABLE2);

    }

    /**
     * Deletes the row of G.userTable whose id matches.
     */
    public void deleteUserUnits(String id) {
        SQLiteDatabase db = getWritableDatabase();
        String INSERT_TABLE = "DELETE FROM " + G.userTable + " WHERE " + G.idColumn + " = '" + id + "'";
        db.execSQL(INSERT_TABLE);

    }

    /**
     * The argument is matched against the history row's own id, not against its link column, so
     * only one row goes.
     */
    public void deleteDailyByKey(String userAyatId) {
        SQLiteDatabase db = getWritableDatabase();
        String INSERT_TABLE = "DELETE FROM " + G.historyTable + " WHERE " + G.idColumn + " = '" + userAyatId + "'";
        db.execSQL(INSERT_TABLE);

    }

    /**
     * Deletes the history of the user's verse links. The subquery joins history to links filtered
     * by userId and yields one link id per verse because of the GROUP BY on the verse id. It must
     * run while the link rows still exist, since deleteLinksFor removes the rows this join needs.
     */
    public void deleteHistoryFor(String userId) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "DELETE FROM " + G.historyTable + " WHERE " + G.userAyatIdColumn + " IN (SELECT " + G.userAyatIdColumn + " FROM " + G.historyTable +
                " JOIN " + G.userAyatTable + " ON " + G.userAyatTable + "." + G.idColumn + "=" + G.historyTable + "." + G.userAyatIdColumn +
                " WHERE " + G.userIdColumn + "='" + userId + "' GROUP BY " + G.ayatIdColumn + " )";
        db.execSQL(sql);
        db.close();
    }

    /**
     * Moves ownership from oldId to newId in the purchase, page, link, scratch and last-user
     * tables, each on its own connection and only when the table has rows. History rows need no
     * change because they point at link ids, and those ids stay the same.
     */
    public void replaceUserId(String oldId, String newId) {
        if (getTableCount(G.bazarPurchaseTable) > 0) {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("UPDATE " + G.bazarPurchaseTable + " SET " + G.userIdColumn + "='" + newId + "' WHERE " + G.userIdColumn + "='" + oldId + "'");
            db.close();
        }
        if (getTableCount(G.testTable) > 0) {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("UPDATE " + G.testTable + " SET " + G.userIdColumn + "='" + newId + "' WHERE " + G.userIdColumn + "='" + oldId + "'");
            db.close();
        }
        if (getTableCount(G.userAyatTable) > 0) {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("UPDATE " + G.userAyatTable + " SET " + G.userIdColumn + "='" + newId + "' WHERE " + G.userIdColumn + "='" + oldId + "'");
            db.close();
        }
        if (getTableCount(G.ayatTemporaryTable) > 0) {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("UPDATE " + G.ayatTemporaryTable + " SET " + G.userIdColumn + "='" + newId + "' WHERE " + G.userIdColumn + "='" + oldId + "'");
            db.close();
        }
        if (getTableCount(G.lastUserTable) > 0) {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("UPDATE " + G.lastUserTable + " SET " + G.idColumn + "='" + newId + "' WHERE " + G.idColumn + "='" + oldId + "'");
            db.close();
        }
    }


    /**
     * Inserts a page with a fresh UUID and a number one above the current maximum for id. Pages
     * numbered 1 to 3 give 4. With no pages, MAX yields NULL, getInt reads it as 0, and the number
     * is 1. The id argument sets the numbering scope, while page.getUserId() is stored as the
     * owner.
     */
    public String insertPage(Product page, String id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        String idName = newUuid();
        root.put(G.idColumn, idName);
        root.put(G.userIdColumn, page.getUserId());
        root.put(G.createdDateKey, G.getCurrentDateString());
        root.put(G.startKey, page.getRangeStart());
        root.put(G.endKey, page.getRangeEnd());
        root.put(G.typeKey, page.getType());
        root.put(G.infoKey, page.getDescription());
        int totalPages = getMaxPage(id) + 1;
        root.put(G.numberColumn, totalPages);
        db.insert(G.testTable, null, root);
        db.close();
        return idName;
    }

    /**
     * Stores one text entry with today's date string and returns its new UUID.
     */
    public String createNotification(String info) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        String idName = newUuid();
        root.put(G.idColumn, idName);
        root.put(G.createdDateKey, G.getCurrentDateString());
        root.put(G.infoKey, info);
        db.insert(G.notificationTable, null, root);
        db.close();
        return idName;
    }

    /**
     * Generic link insert into tableName with checked = 1. The first argument goes into the
     * user-id column, so the target table needs id, user id, verse id and checked columns, as
     * G.ayatTemporaryTable has for relinkAll.
     */
    public void insertLink(String pageId, int code, String tableName) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        String idName = newUuid();
        root.put(G.idColumn, idName);
        root.put(G.userIdColumn, pageId);
        root.put(G.ayatIdColumn, code);
        root.put(G.checkedColumn, 1);
        db.insert(tableName, null, root);
        db.close();
    }

    /**
     * Lists the owner's pages, highest number first. The Product's description receives the
     * creation date, and info receives the info text.
     */
    public List<Product> getPagesFor(String id) {
        List<Product> contactList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String select = "SELECT *  FROM " + G.testTable + " WHERE " + G.userIdColumn + "='" + id + "'" +
                "ORDER BY " + G.numberColumn + " DESC";
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                Product result = new Product();
                result.setTestId(cursor.getString(cursor.getColumnIndex(G.idColumn)));
                result.setNumber(cursor.getInt(cursor.getColumnIndex(G.numberColumn)));
                result.setInfo(cursor.getString(cursor.getColumnIndex(G.infoKey)));
                result.setDescription(cursor.getString(cursor.getColumnIndex(G.createdDateKey)));
                contactList.add(result);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contactList;
    }

    /**
     * Returns an empty Product, not null, when no page has that id.
     */
    public Product getPageByKey(String id) {
        Product result = new Product();
        String select = "select * from " + G.testTable +
                " where " +
                G.idColumn + "='" + id + "'";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            result.setTestId(cursor.getString(cursor.getColumnIndex(G.idColumn)));
            result.setInfo(cursor.getString(cursor.getColumnIndex(G.infoKey)));
            result.setDescription(cursor.getString(cursor.getColumnIndex(G.createdDateKey)));
            result.setNumber(cursor.getInt(cursor.getColumnIndex(G.numberColumn)));
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns 0 when no page has that id.
     */
    public int getPageNumber(String id) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select " + G.numberColumn + " from " + G.testTable + " where " + G.idColumn + "='" + id + "'", null);
        int number = 0;
        if (cursor.moveToFirst()) {
            number = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return number;
    }


    /**
     * True only when the latest done date among the link's history rows equals today's date
     * string, compared as text. It starts from true and turns false on an empty or different date.
     */
    public boolean isDailyDone(String userAyatId) {
        boolean result = false;
        try {
            String select = "SELECT MAX(" + G.doneDateColumn + ") FROM " + G.historyTable + " WHERE " + G.userAyatIdColumn + " = '" + userAyatId + "'";
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(select, null);
            // With no history rows, MAX still returns one NULL row. getString then gives null and
            // isEmpty throws, so the catch below returns false and sends a log.
            result = true;
            if (cursor.moveToFirst()) {
                if (cursor.getString(0).isEmpty() || !cursor.getString(0).equals(G.getCurrentDateString()))
                    result = false;
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            result = false;
            logError("isDone", "", e.getMessage());
            Crashlytics.log("db_isDone " + e.getMessage());
        }
        return result;
    }


    /**
     * Counts history rows, not links, done today for the user's links, so a link with two rows
     * dated today adds 2.
     */
    public int countCompletedToday(String userId) {
        SQLiteDatabase db = getWritableDatabase();
        int count = 0;
        String select = "SELECT * FROM " + G.historyTable + " H " +
                "JOIN " + G.userAyatTable + " U ON H." + G.userAyatIdColumn + " = U." + G.idColumn + " " +
                "WHERE " + G.doneDateColumn + " = '" + G.getCurrentDateString() + "' AND " + G.userIdColumn + " = '" + userId + "'";
        Cursor cursor = db.rawQuery(select, null);
        count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }


    /**
     * Groups history by link and keeps groups whose level is 0 or lower. With one MAX aggregate,
     * SQLite takes bare columns such as level from the row holding the latest next date, so this
     * counts links whose latest-scheduled row has level 0 or -1.
     */
    public int countIncomplete(String idName) {
        int count = 0;
        String select = "SELECT H." + G.userAyatIdColumn + " , MAX(H." + G.nextDateColumn + ") AS mmm , U." + G.ayatIdColumn + " , U." + G.userIdColumn + ",H." + G.idColumn +
                ",H." + G.doneDateColumn + ",H." + G.nextDateColumn + " , H." + G.levelColumn +
                " FROM " + G.historyTable + " H " +
                " JOIN " + G.userAyatTable + " U ON H." + G.userAyatIdColumn + "=U." + G.idColumn +
                " WHERE U." + G.userIdColumn + "='" + idName + "'" +
                " GROUP BY H." + G.userAyatIdColumn +
                " HAVING H." + G.levelColumn + "<=0";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(select, null);
        count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts the link's history rows whose level is exactly 0.
     */
    public int countZeroDaily(String userAyatId) {
        SQLiteDatabase db = getWritableDatabase();
        String select = "SELECT * FROM " + G.historyTable + " WHERE " + G.userAyatIdColumn + " = '" + userAyatId + "' AND " + G.levelColumn + " = 0";
        Cursor cursor = db.rawQuery(select, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts the link's history rows with level 0 or above, which leaves out the -1 seed rows.
     */
    public int countDailyWithoutStatus(String userAyatId) {
        SQLiteDatabase db = getWritableDatabase();
        String select = "SELECT * FROM " + G.historyTable + " WHERE " + G.userAyatIdColumn + " = '" + userAyatId + "' AND " + G.levelColumn + " > -1";
        Cursor cursor = db.rawQuery(select, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Number of verse links attached to the given page id.
     */
    public int countCodesByKey(String id) {
        String select = "select count(*) from " + G.testAyatTable +
                " where " +
                G.testIdColumn + "='" + id + "'";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);

        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Builds the same query as countIncomplete, so both give the same count for the same user id.
     */
    public int countIncompleteDaily(String id) {
        String select = "SELECT H." + G.userAyatIdColumn + " , " +
                "MAX(H." + G.nextDateColumn + ") AS mmm , " +
                "U." + G.ayatIdColumn + " , " +
                "U." + G.userIdColumn + "," +
                "H." + G.idColumn + "," +
                "H." + G.doneDateColumn + "," +
                "H." + G.nextDateColumn + " , " +
                "H." + G.levelColumn + " FROM " + G.historyTable + " H " +
                " JOIN " + G.userAyatTable + " U ON H." +
                G.userAyatIdColumn + "=U." + G.idColumn + " " +
                "WHERE U." + G.userIdColumn + "='" + id + "' " +
                "GROUP BY H." + G.userAyatIdColumn + " " +
                "HAVING H." + G.levelColumn + "<=0";
        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = db.rawQuery(select, null);
        int count = 0;
        count = cursor.getCount();

        cursor.close();
        db.close();
        return count;
    }

    /**
     * Ids from G.juzTable with id >= n, read as strings, in the order SQLite returns them, since
     * there is no ORDER BY.
     */
    public List<String> getOwnerKeys(int n) {
        List<String> contactList = new ArrayList<>();
        String select = "SELECT " + G.idColumn + " FROM " + G.juzTable + " WHERE " + G.idColumn + ">=" + n;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                contactList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contactList;
    }

    /**
     * Names from G.chapterPropertyTable for ids >= n, in the order SQLite returns them.
     */
    public List<String> getUnitNames(int n) {
        List<String> contactList = new ArrayList<>();
        String select = "SELECT " + G.nameColumn + " FROM " + G.chapterPropertyTable + " " +
                "WHERE " + G.idColumn + ">=" + n;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                contactList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contactList;
    }

    /**
     * Status of verse code on page id. Returns 0 when no link exists, which differs from the
     * status 3 that insertLinks writes.
     */
    public int getCodeValue(String id, int code) {
        Cursor cursor;
        SQLiteDatabase db = getWritableDatabase();
        String select = "select " + G.statusKey + " from " + G.testAyatTable +
                " where " +
                G.testIdColumn + "='" + id + "' and " +
                G.ayatIdColumn + "=" + code;

        cursor = db.rawQuery(select, null);

        int time = 0;
        if (cursor.moveToFirst()) {
            time = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return time;
    }

    /**
     * Time value of the first link row SQLite returns for the page. There is no ORDER BY and no
     * verse filter, so with several links any one of them may be chosen. Returns 0 when the page
     * has none.
     */
    public Long getTimestampByKey(String id) {
        Cursor cursor;
        SQLiteDatabase db = getWritableDatabase();
        String select = "select " + G.timeColumn + " from " + G.testAyatTable +
                " where " +
                G.testIdColumn + "='" + id + "'";

        cursor = db.rawQuery(select, null);

        Long time = 0L;
        if (cursor.moveToFirst()) {
            time = cursor.getLong(0);
        }
        cursor.close();
        db.close();
        return time;
    }

    /**
     * Highest level over every history row of the user's links to verse n. MAX over an empty set
     * still returns one NULL row, which getInt reads as 0, so the -1 default stays only when no
     * row comes back at all.
     */
    public int getMaxLevel(String userId, int n) {
        String select = "select max(" + G.levelColumn + ") FROM " +
                " (select * from " + G.userAyatTable + " join " + G.historyTable + " on " + G.userAyatTable + "." + G.idColumn + "=" + G.historyTable + "." + G.userAyatIdColumn + ")" +
                " where " + G.ayatIdColumn + "=" + n + " and " + G.userIdColumn + "='" + userId + "'";
        Cursor cursor;
        SQLiteDatabase db = getWritableDatabase();
        cursor = db.rawQuery(select, null);

        int max = -1;
        if (cursor.moveToFirst()) {
            max = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return max;
    }

    /**
     * Latest next date over the user's history rows for verse n, compared as text. With no rows
     * the NULL maximum comes back as null, not as the "" default.
     */
    public String getMaxDateString(String userId, int n) {
        String select = "select max(" + G.nextDateColumn + ") FROM " +
                " (select * from " + G.userAyatTable + " join " + G.historyTable + " on " + G.userAyatTable + "." + G.idColumn + "=" + G.historyTable + "." + G.userAyatIdColumn + ")" +
                " where " + G.ayatIdColumn + "=" + n + " and " + G.userIdColumn + "='" + userId + "'";
        Cursor cursor;
        SQLiteDatabase db = getWritableDatabase();
        cursor = db.rawQuery(select, null);

        String max = "";
        if (cursor.moveToFirst()) {
            max = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return max;
    }


    /**
     * Clears the last-user table before inserting, so afterwards it holds only this id.
     */
    public void insertOwnerKey(String id) {
        clearTable(G.lastUserTable);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        root.put(G.idColumn, id);
        db.insert(G.lastUserTable, null, root);
        db.close();
    }

    /**
     * Deletes every row of the named table. The table itself stays.
     */
    public void clearTable(String name) {
        SQLiteDatabase db = getWritableDatabase();
        String deleteQuery = "DELETE FROM " + name;
        db.execSQL(deleteQuery);
        db.close();
    }


    /**
     * Seeds a history row due today with level -1. Unlike insertDailyEntry, it stores an empty
     * done date instead of NULL, and that matters to queries that sort or test the done date.
     */
    public void insertEmptyDaily(String userAyatIdName) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        String idName = newUuid();
        root.put(G.idColumn, idName);
        root.put(G.userAyatIdColumn, userAyatIdName);
        root.put(G.nextDateColumn, G.getCurrentDateString());
        root.put(G.doneDateColumn, "");
        root.put(G.levelColumn, -1);
        db.insert(G.historyTable, null, root);
        db.close();
    }

    /**
     * Maps one PurchaseTransaction onto a purchase row, with the package id stored in typeKey. A
     * duplicate authority breaks the primary key, insert returns -1, and the row is skipped.
     */
    public void insertExam(PurchaseTransaction userDesk) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        root.put(G.authorityKey, userDesk.getAuthority());
        root.put(G.callbackUrlKey, userDesk.getCallbackUrl());
        root.put(G.createdDateKey, userDesk.getCreatedDate());
        root.put(G.lastModifiedDateKey, userDesk.getLastModifiedDate());
        root.put(G.packageCodeKey, userDesk.getPackageCode());
        root.put(G.typeKey, userDesk.getPackageId());
        root.put(G.purchaseUrlKey, userDesk.getPurchaseUrl());
        root.put(G.refIdKey, userDesk.getRefId());
        root.put(G.statusKey, userDesk.getStatus());
        root.put(G.statusCodeKey, userDesk.getStatusCode());
        root.put(G.userMobileKey, userDesk.getUserMobile());
        root.put(G.userNationalCodeKey, userDesk.getUserNationalCode());
        root.put(G.ayahAmountKey, userDesk.getAyahAmount());
        db.insert(G.userPurchaseTable, null, root);
        db.close();
    }

    /**
     * Replaces the stored purchases only when the list has items. A null or empty list leaves the
     * existing rows in place.
     */
    public void replaceExams(List<PurchaseTransaction> list) {
        if (list != null && list.size() > 0) {
            clearTable(G.userPurchaseTable);
            for (int i = 0; i < list.size(); i++) {
                insertExam(list.get(i));
            }
        }
    }

    /**
     * Adds a link for each verse id the user does not have yet. insertMissingDaily runs inside the
     * loop and has no user filter, so on each pass it scans every link and seeds history for any
     * link of any user that has none.
     */
    public void syncLinks(List<Integer> ids, String userId) {

        for (int i = 0; i < ids.size(); i++) {
            if (!hasLinkRow(userId, ids.get(i))) {
                insertLinkRow(userId, ids.get(i));
            }
            insertMissingDaily();
        }

    }

    /**
     * One ContentValues is reused, and every key is overwritten on each pass, so no value carries
     * over. The "0" time is stored through the NUMERIC column as 0, and status starts at 3.
     */
    public void insertLinks(List<Integer> ids, String idName) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        for (int i = 0; i < ids.size(); i++) {
            root.put(G.idColumn, newUuid());
            root.put(G.testIdColumn, idName);
            root.put(G.ayatIdColumn, ids.get(i));
            root.put(G.timeColumn, "0");
            root.put(G.statusKey, 3);
            db.insert(G.testAyatTable, null, root);
        }
        db.close();
    }

    /**
     * Keeps one row holding level + G.maxFontSize. getStoredId returns that sum for users who are
     * not guests.
     */
    public void resetLevel(int level) {
        clearTable(G.finalNoAyeTable);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        root.put(G.finalNoKey, level + G.maxFontSize);
        db.insert(G.finalNoAyeTable, null, root);
        db.close();
    }

    /**
     * Column mapping as written: payload goes to skuKey, productId to payloadKey, signature to
     * isConsumeKey and state to isBuyKey. getSelections filters on isConsumeKey = 1 and reads
     * skuKey and the token.
     */
    public void insertSelection(String noOpName, String payload, String purchaseToken, String productId, Integer state, Integer signature) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        root.put(G.userIdColumn, noOpName);
        root.put(G.skuKey, payload);
        root.put(G.purchaseTokenKey, purchaseToken);
        root.put(G.payloadKey, productId);
        root.put(G.isConsumeKey, signature);
        root.put(G.isBuyKey, state);
        db.insert(G.bazarPurchaseTable, null, root);
        db.close();

    }

    /**
     * Verse ids on the page whose status equals type, in the order SQLite returns them.
     */
    public List<Integer> getLinkIds(String id, int type) {
        List<Integer> linkIds = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String select = "select " + G.ayatIdColumn + " from " + G.testAyatTable +
                " where " +
                G.testIdColumn + "='" + id + "' and " +
                G.statusKey + "=" + type;
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                linkIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return linkIds;
    }

    /**
     * Count form of getLinkIds for the same page and status.
     */
    public int countLinksWithFlag(String id, int flags) {
        Cursor cursor;
        SQLiteDatabase db = getWritableDatabase();
        String select = "select count(*) from " + G.testAyatTable +
                " where " +
                G.testIdColumn + "='" + id + "' and " +
                G.statusKey + "=" + flags;

        cursor = db.rawQuery(select, null);

        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Verse ids on the page with the given status that have no history through any of the user's
     * links. A link without history rows does not exclude its verse, because the subquery takes
     * ids from the history join.
     */
    public List<Integer> getIdsExcluding(String id, int type, String userId) {
        List<Integer> linkIds = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String select = "select " + G.ayatIdColumn +
                " from " + G.testAyatTable + " where " +
                G.testIdColumn + "='" + id + "' and " +
                G.statusKey + "=" + type + " and " +
                G.ayatIdColumn + " NOT IN (SELECT " +
                G.userAyatTable + "." + G.ayatIdColumn + " " +
                "FROM " + G.historyTable + " join " +
                G.userAyatTable + " on " +
                G.historyTable + "." + G.userAyatIdColumn + "=" +
                G.userAyatTable + "." + G.idColumn +
                " and " +
                G.userAyatTable + "." + G.userIdColumn + "='" + userId + "')";
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                linkIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return linkIds;
    }

    /**
     * Random sample of up to limit verse ids with juz from from to to, both ends included.
     * includeSelected = false drops verses the user already links, and includeTested = false drops
     * verses on any of the user's pages. ORDER BY random() with LIMIT picks without repeats, so
     * limit 5 with 3 candidates returns 3.
     */
    public List<Integer> getRandomIdsByJuz(int limit, int from, int to, boolean includeSelected, boolean includeTested, String userId) {
        List<Integer> linkIds = new ArrayList<>();
        String where = " WHERE " + G.juzColumn + " BETWEEN " + from + " and " + to;
        if (!includeSelected) {
            where = where + " and " + G.idColumn + " NOT in (SELECT " + G.ayatIdColumn + " FROM " + G.userAyatTable + " WHERE " + G.userIdColumn + " = '" + userId + "')";
        }
        if (!includeTested) {
            where = where + " and " + G.idColumn + " NOT in (SELECT " + G.testAyatTable + "." + G.ayatIdColumn + " FROM " + G.testTable +
                    " JOIN " + G.testAyatTable + " ON " + G.testTable + "." + G.idColumn + "=" + G.testAyatTable + "." + G.testIdColumn +
                    "  WHERE " + G.testTable + "." + G.userIdColumn + "='" + userId + "')";
        }
        String select = "SELECT " + G.idColumn + " FROM " + G.quranTable + where + " ORDER BY random()  LIMIT " + limit;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                linkIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return linkIds;
    }

    /**
     * Same as getRandomIdsByJuz, but the range applies to the page column.
     */
    public List<Integer> getRandomIdsByPage(int limit, int from, int to, boolean includeSelected, boolean includeTested, String userId) {
        List<Integer> linkIds = new ArrayList<>();
        String where = " WHERE " + G.pageColumn + " BETWEEN " + from + " and " + to;
        if (!includeSelected) {
            where = where + " and " + G.idColumn + " NOT in (SELECT " + G.ayatIdColumn + " FROM " + G.userAyatTable + " WHERE " + G.userIdColumn + " = '" + userId + "')";
        }
        if (!includeTested) {
            where = where + " and " + G.idColumn + " NOT in (SELECT " + G.testAyatTable + "." + G.ayatIdColumn + " FROM " + G.testTable +
                    " JOIN " + G.testAyatTable + " ON " + G.testTable + "." + G.idColumn + "=" + G.testAyatTable + "." + G.testIdColumn +
                    "  WHERE " + G.testTable + "." + G.userIdColumn + "='" + userId + "')";
        }
        String select = "SELECT " + G.idColumn + " FROM " + G.quranTable + where + " ORDER BY random()  LIMIT " + limit;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                linkIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return linkIds;
    }

    /**
     * Same as getRandomIdsByJuz, but the range applies to the chapter column.
     */
    public List<Integer> getRandomIdsByChapter(int limit, int from, int to, boolean includeSelected, boolean includeTested, String userId) {
        List<Integer> linkIds = new ArrayList<>();
        String where = " WHERE " + G.chapterColumn + " BETWEEN " + from + " and " + to;
        if (!includeSelected) {
            where = where + " and " + G.idColumn + " NOT in (SELECT " + G.ayatIdColumn + " FROM " + G.userAyatTable + " WHERE " + G.userIdColumn + " = '" + userId + "')";
        }
        if (!includeTested) {
            where = where + " and " + G.idColumn + " NOT in (SELECT " + G.testAyatTable + "." + G.ayatIdColumn + " FROM " + G.testTable +
                    " JOIN " + G.testAyatTable + " ON " + G.testTable + "." + G.idColumn + "=" + G.testAyatTable + "." + G.testIdColumn +
                    "  WHERE " + G.testTable + "." + G.userIdColumn + "='" + userId + "')";
        }
        String select = "SELECT " + G.idColumn + " FROM " + G.quranTable + where + " ORDER BY random()  LIMIT " + limit;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                linkIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return linkIds;
    }

    /**
     * Samples from the user's own link rows rather than from the verse table. A verse linked twice
     * can appear twice.
     */
    public List<Integer> getRandomUserIds(int limit, boolean includeTested, String userId) {
        List<Integer> linkIds = new ArrayList<>();
        String where = " where " + G.userIdColumn + "='" + userId + "'";
        if (!includeTested) {
            where = where + " and " + G.ayatIdColumn + " NOT in (SELECT " + G.testAyatTable + "." + G.ayatIdColumn + " FROM " + G.testTable +
                    " JOIN " + G.testAyatTable + " ON " + G.testTable + "." + G.idColumn + "=" + G.testAyatTable + "." + G.testIdColumn +
                    " WHERE " + G.testTable + "." + G.userIdColumn + "='" + userId + "')";
        }
        String select = "SELECT " + G.ayatIdColumn + " FROM " + G.userAyatTable + where + " ORDER BY random()  LIMIT " + limit;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                linkIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return linkIds;
    }

    /**
     * Samples over the whole verse table. With both flags true, where stays empty and every verse
     * is a candidate. With only includeSelected false, where holds just the first clause.
     */
    public List<Integer> getRandomIds(int limit, boolean includeSelected, boolean includeTested, String userId) {
        List<Integer> linkIds = new ArrayList<>();
        String whereStart = " where ";
        String where = "";
        if (!includeSelected) {
            where = " where " + G.idColumn + " NOT in (SELECT " + G.ayatIdColumn + " FROM " + G.userAyatTable + " WHERE " + G.userIdColumn + " = '" + userId + "')";
        }
        if (!includeTested) {
            // continue an existing WHERE clause or start a new one
            where = (!where.isEmpty() ? where + " and " : whereStart) + G.idColumn + " NOT in (SELECT " + G.testAyatTable + "." + G.ayatIdColumn + " FROM " + G.testTable +
                    " JOIN " + G.testAyatTable + " ON " + G.testTable + "." + G.idColumn + "=" + G.testAyatTable + "." + G.testIdColumn +
                    "  WHERE " + G.testTable + "." + G.userIdColumn + "='" + userId + "')";
        }
        String select = "SELECT " + G.idColumn + " FROM " + G.quranTable + where + " ORDER BY random()  LIMIT " + limit;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                linkIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return linkIds;
    }

    /**
     * The inner query groups the user's history by link, keeps links whose latest next date is on
     * or before today as text, and shuffles them. The outer query sorts by level descending. SQL
     * does not promise that rows with equal level keep the shuffled order. Bare columns come from
     * the row with the latest next date.
     */
    public List<TransactionRecord> getTodayUsers2(String userId) {
        List<TransactionRecord> contactList = new ArrayList<>();
        String select = "SELECT * FROM(SELECT H." + G.userAyatIdColumn + " , MAX(H." + G.nextDateColumn + ") AS mmm , U." + G.ayatIdColumn + " , U." + G.userIdColumn + ",H." + G.idColumn +
                ",H." + G.doneDateColumn + ",H." + G.nextDateColumn + " , H." + G.levelColumn +
                " FROM " + G.historyTable + " H " +
                " JOIN " + G.userAyatTable + " U ON H." + G.userAyatIdColumn + "=U." + G.idColumn +
                " WHERE U." + G.userIdColumn + "= '" + userId + "' group by U." + G.userIdColumn + " , H." + G.userAyatIdColumn +
                " HAVING mmm<='" + G.getCurrentDateString() + "'ORDER BY RANDOM()) ORDER BY " + G.levelColumn + " DESC";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                TransactionRecord transactionRecord = new TransactionRecord();
                transactionRecord.setUserId(userId);
                transactionRecord.setAyatId(cursor.getInt(cursor.getColumnIndex(G.ayatIdColumn)));
                transactionRecord.setUserAyatId(cursor.getString(cursor.getColumnIndex(G.userAyatIdColumn)));
                transactionRecord.setHistoryId(cursor.getString(cursor.getColumnIndex(G.idColumn)));
                transactionRecord.setDoneDate(cursor.getString(cursor.getColumnIndex(G.doneDateColumn)));
                transactionRecord.setNextDate(cursor.getString(cursor.getColumnIndex(G.nextDateColumn)));
                transactionRecord.setLevel(cursor.getInt(cursor.getColumnIndex(G.levelColumn)));
                contactList.add(transactionRecord);
                Log.d("dailyExcList", transactionRecord.toString());
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contactList;

    }

    /**
     * The innermost query groups history by link into max_date, the latest next date, and
     * max_level. max_level is not MAX(level) but the bare level column, which SQLite takes from
     * the row holding max_date. That result is joined to links, then to the verse table as q, then
     * to chapter properties for the name, and finally filtered by user.
     */
    public List<ItemDetails> getUserUnitsSorted(String userId, int n) {
        List<ItemDetails> contactList = new ArrayList<>();
        String select = "SELECT " + G.nameColumn +
                ",v," + G.juzColumn +
                "," + G.pageColumn +
                "," + G.arabicColumn +
                ",max_date,max_level,userAyatId_h," +
                G.userIdColumn + ",q_id " +
                " FROM " + G.chapterPropertyTable +
                " JOIN (SELECT " + G.verseColumn + " AS v, " +
                G.juzColumn + "," + G.pageColumn + "," + G.arabicColumn + "," + G.chapterColumn + ",max_level,max_date,userAyatId_h,"
                + G.userIdColumn + "," + G.idColumn + " AS q_id FROM " + G.quranTable + " AS q JOIN (SELECT " +
                G.ayatIdColumn + " ," + G.userIdColumn + ",max_date , max_level,userAyatId_h FROM " + G.userAyatTable +
                " JOIN  (SELECT MAX(" + G.nextDateColumn + ") AS max_date ,"
                + G.levelColumn + " AS max_level ,"
                + G.userAyatIdColumn + " AS userAyatId_h"
                + " FROM " + G.historyTable
                + " GROUP BY " + G.userAyatIdColumn
                + " ) ON " + G.userAyatTable + "." + G.idColumn + "=userAyatId_h) ON " + G.ayatIdColumn + "=q." + G.idColumn
                + ") ON " + G.chapterPropertyTable + "." + G.idColumn + "=" + G.chapterColumn
                + " WHERE " + G.userIdColumn + "='" + userId + "' ORDER BY ";


        String order = "ASC";
        String arrange = "";
        // Sort codes: 0 and 1 sort by level ascending and descending, 2 and 3 by date, 4 and 5 by
        // verse id, and any other value by verse id ascending.
        switch (n) {
            case 0:
                arrange = "max_level";
                break;
            case 1:
                arrange = "max_level";
                order = "DESC";
                break;
            case 2:
                arrange = "max_date";
                break;
            case 3:
                arrange = "max_date";
                order = "DESC";
                break;
            case 4:
                arrange = "q_id";
                break;
            case 5:
                arrange = "q_id";
                order = "DESC";
                break;

            default:
                arrange = "q_id";
        }

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select + arrange + " " + order, null);
        if (cursor.moveToFirst()) {
            do {
                ItemDetails item = new ItemDetails();
                item.setUserId(userId);
                item.setUserAyatId(cursor.getString(cursor.getColumnIndex("userAyatId_h")));
                item.setLevel(cursor.getInt(cursor.getColumnIndex("max_level")));
                item.setNextDate(cursor.getString(cursor.getColumnIndex("max_date")));
                item.setVerse(cursor.getInt(cursor.getColumnIndex("v")));
                item.setAyahId(cursor.getInt(cursor.getColumnIndex("q_id")));
                item.setName(cursor.getString(cursor.getColumnIndex(G.nameColumn)));
                item.setJuz(cursor.getInt(cursor.getColumnIndex(G.juzColumn)));
                item.setPage(cursor.getInt(cursor.getColumnIndex(G.pageColumn)));
                item.setText(cursor.getString(cursor.getColumnIndex(G.arabicColumn)));
                contactList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contactList;
    }

    /**
     * Same joined query as getUserUnitsSorted, with an optional range filter and the same sort
     * codes.
     */
    public List<ItemDetails> getUserUnitsFiltered(String userId, String comparison, String start, String end, int n) {
        List<ItemDetails> contactList = new ArrayList<>();

        String order = "ASC";
        String arrange = "";
        switch (n) {
            case 0:
                arrange = "max_level";
                break;
            case 1:
                arrange = "max_level";
                order = "DESC";
                break;
            case 2:
                arrange = "max_date";
                break;
            case 3:
                arrange = "max_date";
                order = "DESC";
                break;
            case 4:
                arrange = "q_id";
                break;
            case 5:
                arrange = "q_id";
                order = "DESC";
                break;

            default:
                arrange = "q_id";
        }

        // Comparison codes map to filters: "1" is a date range, "2" a level range, "3" a page
        // range and "4" a verse id range. Any other string leaves filter at -1 and adds no range.
        int filter = -1;
        switch (comparison) {
            case "1":
                filter = 1;
                break;
            case "2":
                filter = 0;
                break;
            case "3":
                filter = 3;
                break;
            case "4":
                filter = 2;
                break;
        }
        // Numeric ranges pass start and end through Integer.valueOf, so non-numeric text throws
        // NumberFormatException. Comparison "2" with "0" and "3" adds " AND max_level BETWEEN 0
        // AND 3". Date bounds are quoted and compared as text.
        String range = "";
        switch (filter) {
            case 0:
                range = " AND " + "max_level" + " BETWEEN " + Integer.valueOf(start) + " AND " + Integer.valueOf(end);
                break;
            case 1:
                range = " AND " + "max_date" + " BETWEEN '" + start + "' AND '" + end + "'";
                break;
            case 2:
                range = " AND " + "q_id" + " BETWEEN " + Integer.valueOf(start) + " AND " + Integer.valueOf(end);
                break;
            case 3:
                range = " AND " + G.pageColumn + " BETWEEN " + Integer.valueOf(start) + " AND " + Integer.valueOf(end);
        }

        String select = "SELECT " + G.nameColumn +
                ",v," + G.juzColumn +
                "," + G.pageColumn +
                "," + G.arabicColumn +
                ",max_date,max_level,userAyatId_h," +
                G.userIdColumn + ",q_id " +
                " FROM " + G.chapterPropertyTable +
                " JOIN (SELECT " + G.verseColumn + " AS v, " +
                G.juzColumn + "," + G.pageColumn + "," + G.arabicColumn + "," + G.chapterColumn + ",max_level,max_date,userAyatId_h,"
                + G.userIdColumn + "," + G.idColumn + " AS q_id FROM " + G.quranTable + " AS q JOIN (SELECT " +
                G.ayatIdColumn + " ," + G.userIdColumn + ",max_date , max_level,userAyatId_h FROM " + G.userAyatTable +
                " JOIN  (SELECT MAX(" + G.nextDateColumn + ") AS max_date ,"
                + G.levelColumn + " AS max_level ,"
                + G.userAyatIdColumn + " AS userAyatId_h"
                + " FROM " + G.historyTable
                + " GROUP BY " + G.userAyatIdColumn
                + " ) ON " + G.userAyatTable + "." + G.idColumn + "=userAyatId_h) ON " + G.ayatIdColumn + "=q." + G.idColumn
                + ") ON " + G.chapterPropertyTable + "." + G.idColumn + "=" + G.chapterColumn
                + " WHERE " + G.userIdColumn + "='" + userId + "'" + range + " ORDER BY " + arrange + " " + order;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                ItemDetails item = new ItemDetails();
                item.setUserId(userId);
                item.setUserAyatId(cursor.getString(cursor.getColumnIndex("userAyatId_h")));
                item.setLevel(cursor.getInt(cursor.getColumnIndex("max_level")));
                item.setNextDate(cursor.getString(cursor.getColumnIndex("max_date")));
                item.setVerse(cursor.getInt(cursor.getColumnIndex("v")));
                item.setAyahId(cursor.getInt(cursor.getColumnIndex("q_id")));
                item.setName(cursor.getString(cursor.getColumnIndex(G.nameColumn)));
                item.setJuz(cursor.getInt(cursor.getColumnIndex(G.juzColumn)));
                item.setPage(cursor.getInt(cursor.getColumnIndex(G.pageColumn)));
                item.setText(cursor.getString(cursor.getColumnIndex(G.arabicColumn)));
                contactList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contactList;
    }

    /**
     * True when the user already has at least one link row for the verse.
     */
    public boolean hasLinkRow(String userId, int code) {
        String select = "SELECT * FROM " + G.userAyatTable + " WHERE " + G.userIdColumn + "='" + userId + "' AND " + G.ayatIdColumn + "=" + code;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return (count > 0);
    }

    /**
     * Removes only link rows. To clear their history as well, deleteHistoryFor must run first,
     * because it finds history through these links.
     */
    public void deleteLinksFor(String id) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "DELETE FROM " + G.userAyatTable + " WHERE " + G.userIdColumn + "='" + id + "'";
        db.execSQL(sql);
        db.close();
    }

    /**
     * Sets isConsumeKey on the purchase row with the given token.
     */
    public void updateSettingValue(String token, Integer value) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "UPDATE " + G.bazarPurchaseTable + " SET " + G.isConsumeKey + "=" + value + " WHERE " + G.purchaseTokenKey + "='" + token + "'";
        db.execSQL(sql);
    }

    /**
     * Sets the status of one verse link on one page.
     */
    public void updateCount(String id, int code, int key) {
        String sql = "UPDATE " + G.testAyatTable + " SET " + G.statusKey + "=" + key + " WHERE " + G.testIdColumn + "='" + id + "' AND " + G.ayatIdColumn + "=" + code;
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
    }

    /**
     * Sets checked for every scratch row of that verse, whichever user it belongs to.
     */
    public void updateSelectionFlag(int selection, int flag) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "UPDATE " + G.ayatTemporaryTable + " SET " + G.checkedColumn + "=" + flag + " WHERE " + G.ayatIdColumn + "=" + selection;
        db.execSQL(sql);
        db.close();
    }

    /**
     * Always appends a new history row and never updates an old one. Grouped queries then follow
     * the row with the latest next date.
     */
    public String insertDailyExc(TransactionRecord transactionRecord) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        String idName = newUuid();
        root.put(G.idColumn, idName);
        root.put(G.userAyatIdColumn, transactionRecord.getUserAyatId());
        root.put(G.levelColumn, transactionRecord.getLevel());
        root.put(G.doneDateColumn, transactionRecord.getDoneDate());
        root.put(G.nextDateColumn, transactionRecord.getNextDate());
        db.insert(G.historyTable, null, root);
        db.close();
        return idName;
    }

    /**
     * Replaces G.reviewList before querying, so a user with no matching links ends up with an
     * empty list. The query selects links whose latest-scheduled row has level 0 or lower.
     */
    public void loadDailyExc(String userId) {
        G.reviewList = new ArrayList<>();
        String select = "SELECT H." + G.userAyatIdColumn + " , MAX(H." + G.nextDateColumn + ") AS mmm , U." + G.ayatIdColumn + " , U." + G.userIdColumn + ",H." + G.idColumn +
                ",H." + G.doneDateColumn + ",H." + G.nextDateColumn + " , H." + G.levelColumn +
                " FROM " + G.historyTable + " H " +
                " JOIN " + G.userAyatTable + " U ON H." + G.userAyatIdColumn + "=U." + G.idColumn +
                " WHERE U." + G.userIdColumn + "='" + userId + "' GROUP BY H." + G.userAyatIdColumn +
                " HAVING H." + G.levelColumn + "<=0";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                TransactionRecord transactionRecord = new TransactionRecord();
                transactionRecord.setUserId(userId);
                // Android's cursor getColumnIndex drops everything up to the last dot in the name,
                // so "U." plus a column resolves to the plain result column.
                transactionRecord.setAyatId(cursor.getInt(cursor.getColumnIndex("U." + G.ayatIdColumn)));
                transactionRecord.setUserAyatId(cursor.getString(cursor.getColumnIndex("H." + G.userAyatIdColumn)));
                transactionRecord.setHistoryId(cursor.getString(cursor.getColumnIndex("H." + G.idColumn)));
                transactionRecord.setDoneDate(cursor.getString(cursor.getColumnIndex("H." + G.doneDateColumn)));
                transactionRecord.setNextDate(cursor.getString(cursor.getColumnIndex("H." + G.nextDateColumn)));
                transactionRecord.setLevel(cursor.getInt(cursor.getColumnIndex("H." + G.levelColumn)));
                G.reviewList.add(transactionRecord);
                Log.d("dailyExcList", transactionRecord.toString());
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

    }


    /**
     * The link's history rows with level 0 or above, latest next date first. The link id is copied
     * into the description field.
     */
    public List<LevelProgress> getDailyRecords(String userAyatIdName) {
        List<LevelProgress> contactList = new ArrayList<>();
        String select = "SELECT * FROM " + G.historyTable +
                " WHERE " + G.userAyatIdColumn +
                " = '" + userAyatIdName + "' AND " + G.levelColumn + " > -1 ORDER BY " + G.nextDateColumn + " DESC";

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                LevelProgress tips = new LevelProgress();
                tips.setDoneDate(cursor.getString(cursor.getColumnIndex(G.doneDateColumn)));
                tips.setId(cursor.getString(cursor.getColumnIndex(G.idColumn)));
                tips.setLevel(cursor.getInt(cursor.getColumnIndex(G.levelColumn)));
                tips.setNextDate(cursor.getString(cursor.getColumnIndex(G.nextDateColumn)));
                tips.setDescription(cursor.getString(cursor.getColumnIndex(G.userAyatIdColumn)));
                contactList.add(tips);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contactList;
    }

    /**
     * Newest row by done date as text. NULL done dates sort last in DESC order, and "" sorts below
     * any real date, so a seed row is chosen only when nothing else exists. Returns null for a
     * link with no rows.
     */
    public LevelProgress getLastDailyRecord(String userAyatIdName) {
        LevelProgress tips = null;
        String select = "select * from " + G.historyTable + " where " + G.userAyatIdColumn + "='" + userAyatIdName +
                "' ORDER BY " + G.doneDateColumn + " DESC LIMIT 1";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            tips = new LevelProgress();
            tips.setDoneDate(cursor.getString(cursor.getColumnIndex(G.doneDateColumn)));
            tips.setId(cursor.getString(cursor.getColumnIndex(G.idColumn)));
            tips.setLevel(cursor.getInt(cursor.getColumnIndex(G.levelColumn)));
            tips.setNextDate(cursor.getString(cursor.getColumnIndex(G.nextDateColumn)));
            tips.setDescription(cursor.getString(cursor.getColumnIndex(G.userAyatIdColumn)));
        }
        cursor.close();
        db.close();
        return tips;
    }

    /**
     * Seeds a history row due today with level -1 and a NULL done date.
     */
    public void insertDailyEntry(String userAyatIdName) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        String idName = newUuid();
        root.put(G.idColumn, idName);
        root.put(G.userAyatIdColumn, userAyatIdName);
        root.put(G.nextDateColumn, G.getCurrentDateString());
        root.put(G.levelColumn, -1);
        db.insert(G.historyTable, null, root);
        db.close();
    }

    /**
     * The first argument is stored as the link's user id, and each link gets a fresh UUID.
     */
    public void insertLinkRow(String userAyatIdName, int code) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        root.put(G.idColumn, newUuid());
        root.put(G.userIdColumn, userAyatIdName);
        root.put(G.ayatIdColumn, code);
        db.insert(G.userAyatTable, null, root);
        db.close();
    }

    /**
     * Reads one verse row's text and, when it differs from a fixed string, writes that string into
     * four fixed verse rows. When the row is absent, nothing is written.
     */
    public void fixGuestNames() {

        SQLiteDatabase db = getWritableDatabase();
        String select = "SELECT " + G.arabicColumn + " FROM " + G.quranTable + " WHERE " + G.idColumn + " =4846";
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            if (!cursor.getString(0).equals("\u0622\u06cc\u0647 \u0633\u062c\u062f\u0647 \u062f\u0627\u0631")) {
                db.execSQL("UPDATE " + G.quranTable + " SET " + G.arabicColumn + "='\u0622\u06cc\u0647 \u0633\u062c\u062f\u0647 \u062f\u0627\u0631' WHERE " + G.idColumn + "=4846");
                db.execSQL("UPDATE " + G.quranTable + " SET " + G.arabicColumn + "='\u0622\u06cc\u0647 \u0633\u062c\u062f\u0647 \u062f\u0627\u0631' WHERE " + G.idColumn + "=6125");
                db.execSQL("UPDATE " + G.quranTable + " SET " + G.arabicColumn + "='\u0622\u06cc\u0647 \u0633\u062c\u062f\u0647 \u062f\u0627\u0631' WHERE " + G.idColumn + "=3518");
                db.execSQL("UPDATE " + G.quranTable + " SET " + G.arabicColumn + "='\u0622\u06cc\u0647 \u0633\u062c\u062f\u0647 \u062f\u0627\u0631' WHERE " + G.idColumn + "=4255");
            }
        }
        cursor.close();
        db.close();
    }

    /**
     * Verse with its chapter name. Returns an empty PagingInfo when the id has no row.
     */
    public PagingInfo getJoinedRecordById(int n) {
        PagingInfo result = new PagingInfo();
        String select = "SELECT Q." + G.idColumn + " , C." + G.nameColumn + " , Q." +
                G.chapterColumn + " , Q." + G.hizbColumn + " , Q." + G.juzColumn +
                " , Q." + G.pageColumn + " , Q." + G.arabicColumn + " , Q." + G.verseColumn +
                " FROM " + G.quranTable + " Q JOIN " + G.chapterPropertyTable + " C ON Q." + G.chapterColumn +
                " = C." + G.idColumn + " WHERE Q." + G.idColumn + " = " + n;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            result.setVerseId(cursor.getInt(cursor.getColumnIndex(G.idColumn)));
            result.setSuraName(cursor.getString(cursor.getColumnIndex(G.nameColumn)));
            result.setSura(cursor.getInt(cursor.getColumnIndex(G.chapterColumn)));
            result.setHizb(cursor.getInt(cursor.getColumnIndex(G.hizbColumn)));
            result.setJuz(cursor.getInt(cursor.getColumnIndex(G.juzColumn)));
            result.setPage(cursor.getInt(cursor.getColumnIndex(G.pageColumn)));
            result.setArabicText(cursor.getString(cursor.getColumnIndex(G.arabicColumn)));
            result.setVerseNumber(cursor.getInt(cursor.getColumnIndex(G.verseColumn)));
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Same lookup for id n + 1. Past the last verse it returns an empty PagingInfo.
     */
    public PagingInfo getNextJoinedRecord(int n) {
        PagingInfo result = new PagingInfo();
        String select = "SELECT Q." + G.idColumn + " , C." + G.nameColumn + " , Q." +
                G.chapterColumn + " , Q." + G.hizbColumn + " , Q." + G.juzColumn +
                " , Q." + G.pageColumn + " , Q." + G.arabicColumn + " , Q." + G.verseColumn +
                " FROM " + G.quranTable + " Q JOIN " + G.chapterPropertyTable + " C ON Q." + G.chapterColumn +
                " = C." + G.idColumn + " WHERE Q." + G.idColumn + " = " + (n + 1);
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            result.setVerseId(cursor.getInt(cursor.getColumnIndex(G.idColumn)));
            result.setSuraName(cursor.getString(cursor.getColumnIndex(G.nameColumn)));
            result.setSura(cursor.getInt(cursor.getColumnIndex(G.chapterColumn)));
            result.setHizb(cursor.getInt(cursor.getColumnIndex(G.hizbColumn)));
            result.setJuz(cursor.getInt(cursor.getColumnIndex(G.juzColumn)));
            result.setPage(cursor.getInt(cursor.getColumnIndex(G.pageColumn)));
            result.setArabicText(cursor.getString(cursor.getColumnIndex(G.arabicColumn)));
            result.setVerseNumber(cursor.getInt(cursor.getColumnIndex(G.verseColumn)));
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Replaces G.verseList with the verses referenced by tableName's ayatIdColumn, so the table
     * passed must have that column. There is no ORDER BY, and a verse referenced twice appears
     * twice.
     */
    public void loadVersesFromTable(String tableName) {
        G.verseList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT Q." + G.idColumn + ",Q." + G.arabicColumn + ",Q." + G.chapterColumn + ",Q." + G.verseColumn +
                ",Q." + G.juzColumn + ",Q." + G.hizbColumn + ",Q." + G.pageColumn + " FROM " + G.quranTable + " Q INNER JOIN " + tableName + " T ON Q."
                + G.idColumn + "= T." + G.ayatIdColumn, null);
        cursor.getCount();
        if (cursor.moveToFirst()) {
            do {
                PagingInfo verse = new PagingInfo();
                verse.setVerseId(cursor.getInt(cursor.getColumnIndex(G.idColumn)));
                verse.setArabicText(cursor.getString(cursor.getColumnIndex(G.arabicColumn)));
                verse.setSura(cursor.getInt(cursor.getColumnIndex(G.chapterColumn)));
                verse.setVerseNumber(cursor.getInt(cursor.getColumnIndex(G.verseColumn)));
                verse.setJuz(cursor.getInt(cursor.getColumnIndex(G.juzColumn)));
                verse.setHizb(cursor.getInt(cursor.getColumnIndex(G.hizbColumn)));
                verse.setPage(cursor.getInt(cursor.getColumnIndex(G.pageColumn)));
                G.verseList.add(verse);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    /**
     * Chapter name for id n, or "" when none exists.
     */
    public String getUnitName(int n) {
        String result = "";
        String select = "SELECT " + G.nameColumn + " FROM " + G.chapterPropertyTable + " " +
                "WHERE " + G.idColumn + "=" + n;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            result = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * The user's id becomes the primary key. Inserting an existing id breaks it, and insert
     * returns -1, which is ignored here.
     */
    public void insertUser(NotificationDraft userModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        root.put(G.idColumn, userModel.getUserId());
        root.put(G.dateColumn, G.getCurrentDateString());
        root.put(G.nameColumn, userModel.getFirstName());
        root.put(G.familyColumn, userModel.getLastName());
        root.put(G.nationalCodeColumn, userModel.getNationalCode());
        root.put(G.genderColumn, userModel.getGender());
        root.put(G.teacherMobileColumn, userModel.getTeacherMobile());
        root.put(G.userNameColumn, userModel.getUserName());
        root.put(G.mobileColumn, userModel.getMobile());
        db.insert(G.userTable, null, root);
        db.close();

    }

    /**
     * Uses bound arguments and matches by mobile, so every user row with that mobile receives the
     * new values.
     */
    public void updateUser(NotificationDraft userModel, String phone) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "UPDATE " + G.userTable + " SET " + G.teacherMobileColumn + "=?" +
                " , " + G.nameColumn + "=?" +
                " , " + G.userNameColumn + "=?" +
                " , " + G.familyColumn + "=?" +
                " , " + G.nationalCodeColumn + "=?" +
                " ," + G.genderColumn + "=?" +
                " WHERE " + G.mobileColumn + "=?";
        db.execSQL(sql, new Object[]{userModel.getTeacherMobile(), userModel.getFirstName(), userModel.getUserName(),
                userModel.getLastName(), userModel.getNationalCode(), userModel.getGender(), phone});
        db.close();
    }

    /**
     * Seeds empty-done-date history for G.userId's links that have no history. Each insert opens
     * its own connection through insertEmptyDaily while this cursor is being read.
     */
    public void insertUnansweredDaily() {
        String select = "SELECT " + G.idColumn + " FROM " + G.userAyatTable +
                "  WHERE " + G.userIdColumn + "='" + G.userId + "' AND " + G.idColumn + " NOT IN (SELECT " +
                G.userAyatIdColumn + " FROM " + G.historyTable + ")";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        int count = cursor.getCount();
        if (cursor.moveToFirst()) {
            do {
                insertEmptyDaily(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    /**
     * Like insertUnansweredDaily, but for every user's links and through insertDailyEntry, so the
     * seeded done dates are NULL.
     */
    public void insertMissingDaily() {
        String select = "SELECT " + G.idColumn + " FROM " + G.userAyatTable +
                " WHERE " + G.idColumn + " NOT IN (SELECT " +
                G.userAyatIdColumn + " FROM " + G.historyTable + ")";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                insertDailyEntry(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    /**
     * Turns checked scratch rows into links. Rows are excluded when uid already links the verse,
     * but each new link takes the user id stored on its own scratch row.
     */
    public void addMissingLinks(String uid) {
        String select = "SELECT " + G.ayatIdColumn + " , " + G.userIdColumn + " FROM " +
                G.ayatTemporaryTable +
                " WHERE " + G.checkedColumn + " = 1 AND " + G.ayatIdColumn + " " +
                "NOT IN (SELECT " + G.ayatIdColumn + " FROM " + G.userAyatTable + " WHERE " + G.userIdColumn + "='" + uid + "')";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        int count = cursor.getCount();
        if (cursor.moveToFirst()) {
            do {
                insertLinkRow(cursor.getString(cursor.getColumnIndex(G.userIdColumn)), cursor.getInt(cursor.getColumnIndex(G.ayatIdColumn)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }


    /**
     * count(*) yields one row, so the loop runs once.
     */
    public int countUserRowsByKey(String id) {
        int count = 0;
        String select = "SELECT count(*) FROM " + G.userAyatTable +
                " WHERE " + G.userIdColumn + " = '" + id + "'";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                count = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * The joined per-verse query from getUserUnitsSorted, fixed to ascending verse id order.
     */
    public List<ItemDetails> getUserUnitsByKey(String userId) {
        List<ItemDetails> contactList = new ArrayList<>();
        String select = "SELECT " + G.nameColumn +
                ",v," + G.juzColumn +
                "," + G.pageColumn +
                "," + G.arabicColumn +
                ",max_date,max_level,userAyatId_h," +
                G.userIdColumn + ",q_id " +
                " FROM " + G.chapterPropertyTable +
                " JOIN (SELECT " + G.verseColumn + " AS v, " +
                G.juzColumn + "," + G.pageColumn + "," + G.arabicColumn + "," + G.chapterColumn + ",max_level,max_date,userAyatId_h,"
                + G.userIdColumn + "," + G.idColumn + " AS q_id FROM " + G.quranTable + " AS q JOIN (SELECT " +
                G.ayatIdColumn + " ," + G.userIdColumn + ",max_date , max_level,userAyatId_h FROM " + G.userAyatTable +
                " JOIN  (SELECT MAX(" + G.nextDateColumn + ") AS max_date ,"
                + G.levelColumn + " AS max_level ,"
                + G.userAyatIdColumn + " AS userAyatId_h"
                + " FROM " + G.historyTable
                + " GROUP BY " + G.userAyatIdColumn
                + " ) ON " + G.userAyatTable + "." + G.idColumn + "=userAyatId_h) ON " + G.ayatIdColumn + "=q." + G.idColumn
                + ") ON " + G.chapterPropertyTable + "." + G.idColumn + "=" + G.chapterColumn
                + " WHERE " + G.userIdColumn + "='" + userId + "' ORDER BY q_id";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                ItemDetails item = new ItemDetails();
                item.setUserId(userId);
                item.setUserAyatId(cursor.getString(cursor.getColumnIndex("userAyatId_h")));
                item.setLevel(cursor.getInt(cursor.getColumnIndex("max_level")));
                item.setNextDate(cursor.getString(cursor.getColumnIndex("max_date")));
                item.setVerse(cursor.getInt(cursor.getColumnIndex("v")));
                item.setAyahId(cursor.getInt(cursor.getColumnIndex("q_id")));
                item.setName(cursor.getString(cursor.getColumnIndex(G.nameColumn)));
                item.setJuz(cursor.getInt(cursor.getColumnIndex(G.juzColumn)));
                item.setPage(cursor.getInt(cursor.getColumnIndex(G.pageColumn)));
                item.setText(cursor.getString(cursor.getColumnIndex(G.arabicColumn)));
                contactList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contactList;
    }

    /**
     * Sum of ayah amounts over purchases whose status matches 1 as text. With no matches, SUM
     * returns NULL, which getInt reads as 0.
     */
    public int sumFlags() {
        int count = 0;
        String select = "SELECT SUM(" + G.ayahAmountKey + ") FROM " + G.userPurchaseTable + " WHERE " + G.statusKey + "=1";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        int c = cursor.getCount();
        if (cursor != null) {
            cursor.moveToFirst();
        }
        count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * The user's purchase rows with isConsumeKey = 1, each turned into sku and token.
     */
    public List<PurchaseData> getSelections(String nOpName) {
        List<PurchaseData> contactList = new ArrayList<>();
        String select = "SELECT *  FROM " + G.bazarPurchaseTable + " WHERE " + G.userIdColumn + "='" + nOpName + "' AND " + G.isConsumeKey + "=1";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                contactList.add(new PurchaseData(cursor.getString(cursor.getColumnIndex(G.skuKey)), cursor.getString(cursor.getColumnIndex(G.purchaseTokenKey))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contactList;
    }

    /**
     * Per linked verse, gives the verse id, the latest next date and the level from that latest
     * row, ordered by verse id.
     */
    public ArrayList<Tally> getLevelRecords(String userId) {
        ArrayList<Tally> levelList = new ArrayList();
        String select = "SELECT q_id,max_date,max_level FROM " + G.chapterPropertyTable +
                " JOIN (SELECT " + G.verseColumn + " AS v, " +
                G.juzColumn + "," + G.pageColumn + "," + G.arabicColumn + "," +
                G.chapterColumn + ",max_level,max_date,"
                + G.userIdColumn + "," + G.idColumn + " AS q_id FROM " + G.quranTable + " AS q JOIN (SELECT " +
                G.ayatIdColumn + " ," + G.userIdColumn + ",max_date , max_level FROM " + G.userAyatTable +
                " JOIN  (SELECT MAX(" + G.nextDateColumn + ") AS max_date ,"
                + G.levelColumn + " AS max_level ,"
                + G.userAyatIdColumn + " AS userAyatId_h"
                + " FROM " + G.historyTable
                + " GROUP BY " + G.userAyatIdColumn
                + " ) ON " + G.userAyatTable + "." + G.idColumn + "=userAyatId_h) ON " + G.ayatIdColumn + "=q." + G.idColumn
                + ") ON " + G.chapterPropertyTable + "." + G.idColumn + "=" + G.chapterColumn
                + " WHERE " + G.userIdColumn + "='" + userId + "' ORDER BY q_id";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                Tally tally = new Tally();
                tally.setAyahNumber(cursor.getInt(cursor.getColumnIndex("q_id")));
                tally.setDate(cursor.getString(cursor.getColumnIndex("max_date")));
                tally.setLevel(cursor.getInt(cursor.getColumnIndex("max_level")));
                levelList.add(tally);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return levelList;
    }

    /**
     * The verse id is read from ayatIdColumn because SELECT * over the join returns both tables'
     * id columns under the same name.
     */
    public List<PagingInfo> getJoinedByCode(String id) {
        List<PagingInfo> contactList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String select = "select *" +
                " from " +
                G.testAyatTable + " join " + G.quranTable +
                " on " +
                G.testAyatTable + "." + G.ayatIdColumn + "=" +
                G.quranTable + "." + G.idColumn +
                " where " +
                G.testAyatTable + "." + G.testIdColumn + "='" + id + "' " +
                "ORDER BY " + G.ayatIdColumn;
        Cursor cursor = db.rawQuery(select, null);
        int c = cursor.getCount();
        if (cursor.moveToFirst()) {
            do {
                PagingInfo verse = new PagingInfo();
                verse.setVerseId(cursor.getInt(cursor.getColumnIndex(G.ayatIdColumn)));
                verse.setArabicText(cursor.getString(cursor.getColumnIndex(G.arabicColumn)));
                verse.setSura(cursor.getInt(cursor.getColumnIndex(G.chapterColumn)));
                verse.setVerseNumber(cursor.getInt(cursor.getColumnIndex(G.verseColumn)));
                verse.setJuz(cursor.getInt(cursor.getColumnIndex(G.juzColumn)));
                verse.setHizb(cursor.getInt(cursor.getColumnIndex(G.hizbColumn)));
                verse.setPage(cursor.getInt(cursor.getColumnIndex(G.pageColumn)));
                contactList.add(verse);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contactList;
    }

    /**
     * Histogram of due dates: the count of the user's links per latest next date, ascending. Links
     * due A, A and B give (A, 2) and (B, 1).
     */
    public List<KeyValue> getDateCounts(String id) {
        List<KeyValue> contactList = new ArrayList<>();
        String select = "SELECT COUNT(mmm) as count,mmm as date from (SELECT U." + G.ayatIdColumn + " ," +
                "MAX(H." + G.nextDateColumn + ") as mmm " + " FROM " + G.historyTable + " H " +
                " JOIN " + G.userAyatTable + " U " +
                "ON H." + G.userAyatIdColumn + "= U." + G.idColumn +
                " WHERE U." + G.userIdColumn + "='" + id + "'" +
                "GROUP BY U." + G.userIdColumn + ",H." + G.userAyatIdColumn + ") GROUP BY mmm" + " ORDER BY mmm";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                KeyValue pair = new KeyValue();
                pair.setValue(String.valueOf(cursor.getInt(cursor.getColumnIndex("count"))));
                pair.setKey(String.valueOf(cursor.getString(cursor.getColumnIndex("date"))));
                contactList.add(pair);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contactList;
    }

    /**
     * Histogram of levels taken from each link's latest-scheduled row. The key is the level as
     * text and the value is the count, with no ORDER BY.
     */
    public List<KeyValue> getLevelCounts(String id) {
        List<KeyValue> contactList = new ArrayList<>();
        String select = "SELECT COUNT(mmm) as count,mmm as level from (" +
                "SELECT U." + G.ayatIdColumn + " ," +
                "H." + G.levelColumn + " as mmm ," +
                "MAX(H." + G.nextDateColumn + ") " +
                "FROM " + G.historyTable + " H " +
                " JOIN " + G.userAyatTable + " U " +
                "ON H." + G.userAyatIdColumn + "= U." + G.idColumn +
                " WHERE U." + G.userIdColumn + "='" + id + "'" +
                "GROUP BY U." + G.userIdColumn + ",H." + G.userAyatIdColumn + ")" +
                "GROUP BY mmm";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                KeyValue pair = new KeyValue();
                pair.setKey(String.valueOf(cursor.getInt(cursor.getColumnIndex("level"))));
                pair.setValue(String.valueOf(cursor.getInt(cursor.getColumnIndex("count"))));
                contactList.add(pair);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return contactList;
    }

    /**
     * Refills the scratch table with one checked row per verse on pages min to max, both ends
     * included, owned by G.userId. Each insert opens its own connection while the cursor is read.
     */
    public void relinkAll(int min, int max) {
        clearTable(G.ayatTemporaryTable);
        SQLiteDatabase db = getWritableDatabase();
        String select = "SELECT " + G.idColumn + " FROM " + G.quranTable + " WHERE " +
                G.pageColumn + " BETWEEN " + min + " AND " + max;
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                insertLink(G.userId, cursor.getInt(0), G.ayatTemporaryTable);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    /**
     * Number of the user's link rows, and 0 when there are none.
     */
    public int countUsersOf(String userId) {
        String select = "SELECT * FROM " + G.userAyatTable + " WHERE " + G.userIdColumn + "='" + userId + "'";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst())
            return cursor.getCount();
        return 0;
    }

    /**
     * Same count as countUsersOf, taken from the cursor size.
     */
    public int countLinkedRows(String id) {
        int count = 0;
        String select = "SELECT " + G.ayatIdColumn + " FROM " + G.userAyatTable +
                " WHERE " + G.userIdColumn + "='" + id + "'";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts verse rows whose page lies between min and max, both ends included, not distinct
     * pages.
     */
    public int countPagesInRange(int min, int max) {

        int count = 0;
        SQLiteDatabase db = getWritableDatabase();
        String select = "SELECT COUNT(" + G.idColumn + ") FROM " + G.quranTable +
                " WHERE " + G.pageColumn + " BETWEEN " + min + " AND " + max;
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts the scratch rows addMissingLinks would turn into links for userId.
     */
    public int countUnlinkedRows(String userId) {
        int count = 0;
        String select = "SELECT " + G.ayatIdColumn + " , " + G.userIdColumn + " FROM " +
                G.ayatTemporaryTable +
                " WHERE " + G.checkedColumn + " = 1 AND " + G.ayatIdColumn + " " +
                "NOT IN (SELECT " + G.ayatIdColumn + " FROM " + G.userAyatTable + " WHERE " + G.userIdColumn + "='" + userId + "')";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Matches the mobile exactly and takes the last matching row. When nothing matches and the
     * phone contains +98, it retries with every +98 replaced by 0, so +98 followed by digits
     * becomes 0 followed by the same digits. It returns null only when that retry also finds
     * nothing, and a miss without +98 returns an empty NotificationDraft.
     */
    public NotificationDraft getUserByPhone(String phone, String password) {
        NotificationDraft userModel = new NotificationDraft();
        String select = "SELECT * FROM " + G.userTable + " WHERE " + G.mobileColumn + " = ?";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, new String[]{phone});
        if (cursor.getCount() == 0) {
            if (phone.contains("+98")) {
                String phone2 = phone.replace("+98", "0");
                db = getWritableDatabase();
                cursor = db.rawQuery(select, new String[]{phone2});
                if (cursor.getCount() == 0) {
                    cursor.close();
                    db.close();
                    return null;
                } else {
                    if (cursor.moveToLast()) {
                        userModel.setUserId(cursor.getString(cursor.getColumnIndex(G.idColumn)));
                        userModel.setDate(cursor.getString(cursor.getColumnIndex(G.dateColumn)));
                        userModel.setGender(cursor.getInt(cursor.getColumnIndex(G.genderColumn)));
                        userModel.setTeacherMobile(cursor.getString(cursor.getColumnIndex(G.teacherMobileColumn)));
                        userModel.setMobile(cursor.getString(cursor.getColumnIndex(G.mobileColumn)));
                        userModel.setUserName(cursor.getString(cursor.getColumnIndex(G.userNameColumn)));
                        userModel.setFirstName(cursor.getString(cursor.getColumnIndex(G.nameColumn)));
                        userModel.setLastName(cursor.getString(cursor.getColumnIndex(G.familyColumn)));
                        userModel.setPassword(cursor.getString(cursor.getColumnIndex(G.passwordColumn)));
                    }
                    cursor.close();
                    db.close();
                }
                return userModel;
            }
            return userModel;
        } else {
            if (cursor.moveToLast()) {
                userModel.setUserId(cursor.getString(cursor.getColumnIndex(G.idColumn)));
                userModel.setDate(cursor.getString(cursor.getColumnIndex(G.dateColumn)));
                userModel.setGender(cursor.getInt(cursor.getColumnIndex(G.genderColumn)));
                userModel.setTeacherMobile(cursor.getString(cursor.getColumnIndex(G.teacherMobileColumn)));
                userModel.setMobile(cursor.getString(cursor.getColumnIndex(G.mobileColumn)));
                userModel.setUserName(cursor.getString(cursor.getColumnIndex(G.userNameColumn)));
                userModel.setFirstName(cursor.getString(cursor.getColumnIndex(G.nameColumn)));
                userModel.setLastName(cursor.getString(cursor.getColumnIndex(G.familyColumn)));
                userModel.setPassword(cursor.getString(cursor.getColumnIndex(G.passwordColumn)));
            }
            cursor.close();
            db.close();
        }
        return userModel;
    }

    /**
     * Loads the user whose id is in the last-user table, taking the last matching row. The return
     * value is a fresh object even with no match, so it is never null.
     */
    public NotificationDraft getLastUser() {
        NotificationDraft userModel = new NotificationDraft();
        SQLiteDatabase db;
        Cursor cursor;
        String select;
        select = "SELECT * FROM " + G.userTable + " WHERE " + G.idColumn +
                " IN (SELECT " + G.idColumn + " FROM " + G.lastUserTable + ")";
        db = getWritableDatabase();
        cursor = db.rawQuery(select, null);

        if (cursor.moveToLast()) {
            userModel.setUserId(cursor.getString(cursor.getColumnIndex(G.idColumn)));
            userModel.setDate(cursor.getString(cursor.getColumnIndex(G.dateColumn)));
            userModel.setGender(cursor.getInt(cursor.getColumnIndex(G.genderColumn)));
            userModel.setTeacherMobile(cursor.getString(cursor.getColumnIndex(G.teacherMobileColumn)));
            userModel.setMobile(cursor.getString(cursor.getColumnIndex(G.mobileColumn)));
            userModel.setUserName(cursor.getString(cursor.getColumnIndex(G.userNameColumn)));
            userModel.setFirstName(cursor.getString(cursor.getColumnIndex(G.nameColumn)));
            userModel.setLastName(cursor.getString(cursor.getColumnIndex(G.familyColumn)));
            userModel.setPassword(cursor.getString(cursor.getColumnIndex(G.passwordColumn)));
            userModel.setNationalCode(cursor.getString(cursor.getColumnIndex(G.nationalCodeColumn)));
        }
        cursor.close();
        db.close();
        return userModel;
    }

    /**
     * Highest page number among rows owned by userId. A NULL maximum reads as 0, and insertPage
     * adds 1 to it.
     */
    public int getMaxPage(String userId) {
        SQLiteDatabase db = getWritableDatabase();
        String select = "SELECT MAX(" + G.numberColumn + ") FROM " + G.testTable + " WHERE " + G.userIdColumn + "='" + userId + "'";
        Cursor cursor = db.rawQuery(select, null);
        int max = 0;
        if (cursor.moveToFirst()) max = cursor.getInt(0);
        cursor.close();
        return max;
    }

    /**
     * Returns G.maxFontSize when any guest row exists or nothing has been stored yet. Otherwise it
     * returns the first stored value, which resetLevel writes as level + G.maxFontSize.
     */
    public int getStoredId() {
        if (getTableCount(G.guestUserTable) > 0 || getTableCount(G.finalNoAyeTable) == 0)
            return G.maxFontSize;
        SQLiteDatabase db;
        Cursor cursor;
        String select;
        select = "SELECT " + G.finalNoKey + " FROM " + G.finalNoAyeTable;
        db = this.getReadableDatabase();
        cursor = db.rawQuery(select, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        int result = cursor.getInt(0);
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Adds a guest row with a new UUID. getGuestId returns the first such row.
     */
    public void insertGuest() {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        String idName = newUuid();
        root.put(G.idColumn, idName);
        db.insert(G.guestUserTable, null, root);
        db.close();
    }

    /**
     * First guest id in table order, or "" when there is none.
     */
    public String getGuestId() {
        String select = "SELECT " + G.idColumn + " FROM " + G.guestUserTable;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        String result = "";
        if (cursor.moveToFirst()) {
            result = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Returns first and last name joined by a space from the last matching user row. With no user
     * row it returns a fixed string when id is a guest id, and "" otherwise. Exceptions are
     * reported, and whatever result held at that point is returned.
     */
    public String getUserDisplayName(String id) {
        String result = "";
        try {
            SQLiteDatabase db;
            Cursor cursor;
            String select;
            select = "SELECT " + G.nameColumn + "," + G.familyColumn +
                    " FROM " + G.userTable +
                    " WHERE " + G.idColumn + "='" + id + "'";
            db = getWritableDatabase();
            cursor = db.rawQuery(select, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToLast()) {
                    result = cursor.getString(cursor.getColumnIndex(G.nameColumn)) + " " +
                            cursor.getString(cursor.getColumnIndex(G.familyColumn));
                } else result = "";
            } else {
                select = "SELECT * FROM " + G.guestUserTable +
                        " WHERE " + G.idColumn + "='" + id + "'";
                if (db.rawQuery(select, null).getCount() > 0) {
                    result = "\u06a9\u0627\u0631\u0628\u0631 \u0645\u0647\u0645\u0627\u0646";
                } else result = "";
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            logError("getUserName", "", e.getMessage());
            Crashlytics.log("db-getUserName" + e.getMessage());
        }
        return result;
    }


    /**
     * Returns the last user's national code, or "" when it is empty.
     */
    public String getCurrentUserName() {
        String result = "";
        NotificationDraft currentUser = getLastUser();
        if (currentUser != null && !currentUser.getNationalCode().isEmpty()) {
            result = currentUser.getNationalCode();
        } else result = "";
        return result;
    }

    /**
     * True when any purchase row has status 0, compared as text.
     */
    public boolean hasExamRows() {
        SQLiteDatabase db;
        Cursor cursor;
        String select;
        select = "SELECT * FROM " + G.userPurchaseTable + " WHERE " + G.statusKey + "=0";
        db = this.getReadableDatabase();
        cursor = db.rawQuery(select, null);
        int result = cursor.getCount();
        cursor.close();
        db.close();

        return result > 0;
    }

    /**
     * Access token from the first token row.
     */
    public String getSettingKey() {
        SQLiteDatabase db;
        Cursor cursor;
        String select;
        select = "SELECT " + G.accessTokenKey + " FROM " + G.tokenTable;
        db = this.getReadableDatabase();
        cursor = db.rawQuery(select, null);
        String result = "";
        if (cursor != null) {
            cursor.moveToFirst();
            result = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Token type from the first token row.
     */
    public String getSettingValue() {
        SQLiteDatabase db;
        Cursor cursor;
        String select;
        select = "SELECT " + G.tokenTypeKey + " FROM " + G.tokenTable;
        db = this.getReadableDatabase();
        cursor = db.rawQuery(select, null);
        String result = "";
        if (cursor != null) {
            cursor.moveToFirst();
            result = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Token type is the primary key. A second distinct type adds a second row, while an existing
     * type is rejected and the stored row stays as it was. insert returns -1 in that case, and the
     * value is not checked here.
     */
    public void insertSetting(AuthToken authToken) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues root = new ContentValues();
        root.put(G.accessTokenKey, authToken.getAccessToken());
        root.put(G.tokenTypeKey, authToken.getTokenType());
        db.insert(G.tokenTable, null, root);
        db.close();

    }
}
