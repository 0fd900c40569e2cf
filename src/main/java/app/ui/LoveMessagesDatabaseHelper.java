/*
 * Gives access to a SQLite file of love messages that ships as an app asset. copyDatabaseIfNeeded
 * tries to open dataDir/lovemessages_db.sqlite and, if that fails, copies the asset to that path
 * byte for byte. queryLoveMessages opens the file and returns a cursor, and close releases the
 * last handle held. onCreate and onUpgrade do nothing, so the schema comes only from the copied
 * asset.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LoveMessagesDatabaseHelper extends SQLiteOpenHelper {
    public final Context context;
    public SQLiteDatabase database;
    public boolean databaseExists;

    /**
     * Must run before queryLoveMessages on a fresh install, because opening a missing file
     * read-write fails. If the open succeeds, the handle stays in database; after a copy, database
     * stays null. IOException from the asset or the write reaches the caller.
     */
    public void copyDatabaseIfNeeded() throws IOException {
        this.database = null;
        try {
            // A missing file throws SQLiteException, which leaves database null and triggers the
            // copy below.
            this.database = SQLiteDatabase.openDatabase(this.context.getApplicationInfo().dataDir + "/" + "lovemessages_db.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
        }
        this.databaseExists = this.database != null;
        if (!this.databaseExists) {
            OutputStream databaseOutputStream = new FileOutputStream(this.context.getApplicationInfo().dataDir + "/" + "lovemessages_db.sqlite");
            // Copies in 1024-byte chunks until read returns -1 at end of stream, so a 2500-byte
            // asset is written as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            InputStream databaseInputStream = this.context.getAssets().open("lovemessages_db.sqlite");
            int length;
            while ((length = databaseInputStream.read(buffer)) > 0) {
                databaseOutputStream.write(buffer, 0, length);
            }
            databaseInputStream.close();
            databaseOutputStream.flush();
            databaseOutputStream.close();
        }
    }

    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    public LoveMessagesDatabaseHelper(Context context) {
        super(context, "lovemessages_db.sqlite", null, 1);
        this.context = context;
    }

    /**
     * Closes the handle this class opened itself, then lets SQLiteOpenHelper close any database it
     * opened.
     */
    public synchronized void close() {

        if(database != null)
            database.close();

        super.close();
    }

    public Cursor queryLoveMessages(){
        // Reopens the file on every call, closing the handle held before, and keeps the newest so
        // close() can release it. The cursor covers every row of love_messages.
        if (database != null)
            database.close();
        database = SQLiteDatabase.openDatabase(this.context.getApplicationInfo().dataDir + "/" + "lovemessages_db.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
        return database.rawQuery("select * from love_messages", null);
    }
}
