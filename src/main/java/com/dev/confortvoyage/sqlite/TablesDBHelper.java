/*
 * Builds the SQLite schema for five tables that share one column layout (an INTEGER id, then
 * title, desc, url, link and price as TEXT) and hands it to the platform through SQLiteOpenHelper
 * callbacks. The CREATE strings take their table and column names from ConfortVoyageDBB, which
 * reads every row back by position, id at index 0 through price at index 5, so the column order
 * here must match those reads. The platform calls onCreate when the database file is first created
 * and onUpgrade when the version given to the constructor is higher than the stored one.
 */
package com.dev.confortvoyage.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TablesDBHelper  extends SQLiteOpenHelper {

    /**
     * The id column has no PRIMARY KEY, AUTOINCREMENT or UNIQUE constraint, so the only source of
     * ids is the max(id) + 1 that ConfortVoyageDBB computes before each insert, e.g. rows with ids
     * 1 and 4 make the next id 5.
     */
    private static final String CREATE_HOTEL =
            "CREATE TABLE " + ConfortVoyageDBB.TABLE_HOTEL
                    + " ("
                    + ConfortVoyageDBB.ID_HOTEL + " INTEGER, "
                    + ConfortVoyageDBB.TITLE_HOTEL + " TEXT, "
                    + ConfortVoyageDBB.DESC_HOTEL + " TEXT, "
                    + ConfortVoyageDBB.URL_HOTEL + " TEXT, "
                    + ConfortVoyageDBB.LINK_HOTEL + " TEXT, "
                    + ConfortVoyageDBB.PRICE_HOTEL + " TEXT);";

    private static final String CREATE_VOYAGE =
            "CREATE TABLE " + ConfortVoyageDBB.TABLE_VOYAGE
                    + " ("
                    + ConfortVoyageDBB.ID_VOYAGE + " INTEGER, "
                    + ConfortVoyageDBB.TITLE_VOYAGE + " TEXT, "
                    + ConfortVoyageDBB.DESC_VOYAGE + " TEXT, "
                    + ConfortVoyageDBB.URL_VOYAGE + " TEXT, "
                    + ConfortVoyageDBB.LINK_VOYAGE + " TEXT, "
                    + ConfortVoyageDBB.PRICE_VOYAGE + " TEXT);";

    /**
     * Promo rows hold Hotel objects, and ConfortVoyageDBB filters them on this price column, which
     * is stored as TEXT like every other price.
     */
    private static final String CREATE_PROMO =
            "CREATE TABLE " + ConfortVoyageDBB.TABLE_PROMO
                    + " ("
                    + ConfortVoyageDBB.ID_PROMO + " INTEGER, "
                    + ConfortVoyageDBB.TITLE_PROMO + " TEXT, "
                    + ConfortVoyageDBB.DESC_PROMO + " TEXT, "
                    + ConfortVoyageDBB.URL_PROMO + " TEXT, "
                    + ConfortVoyageDBB.LINK_PROMO + " TEXT, "
                    + ConfortVoyageDBB.PRICE_PROMO + " TEXT);";

    /**
     * The table name here is revellon, and it stores Voyage objects with the same six columns.
     */
    private static final String CREATE_REV =
            "CREATE TABLE " + ConfortVoyageDBB.TABLE_REV
                    + " ("
                    + ConfortVoyageDBB.ID_REV + " INTEGER, "
                    + ConfortVoyageDBB.TITLE_REV + " TEXT, "
                    + ConfortVoyageDBB.DESC_REV + " TEXT, "
                    + ConfortVoyageDBB.URL_REV + " TEXT, "
                    + ConfortVoyageDBB.LINK_REV + " TEXT, "
                    + ConfortVoyageDBB.PRICE_REV + " TEXT);";

    /**
     * Favoris rows are also read one at a time by id through selectfavoris, which matches the id
     * column by equality.
     */
    private static final String CREATE_FAVORIS =
            "CREATE TABLE " + ConfortVoyageDBB.TABLE_FAVORIS
                    + " ("
                    + ConfortVoyageDBB.ID_FAVORIS + " INTEGER, "
                    + ConfortVoyageDBB.TITLE_FAVORIS + " TEXT, "
                    + ConfortVoyageDBB.DESC_FAVORIS + " TEXT, "
                    + ConfortVoyageDBB.URL_FAVORIS + " TEXT, "
                    + ConfortVoyageDBB.LINK_FAVORIS + " TEXT, "
                    + ConfortVoyageDBB.PRICE_FAVORIS + " TEXT);";

    /**
     * These constants repeat the names and values of ConfortVoyageDBB's, but every SQL string in
     * this class uses ConfortVoyageDBB's, so changing only these changes no table here.
     */
    public static final String TABLE_HOTEL = "hotel";
    public static final String ID_HOTEL = "id";
    public static final String TITLE_HOTEL = "title";
    public static final String DESC_HOTEL = "desc";
    public static final String URL_HOTEL = "url";
    public static final String LINK_HOTEL = "link";
    public static final String PRICE_HOTEL = "price";

    public static final String TABLE_VOYAGE = "voyage";
    public static final String ID_VOYAGE = "id";
    public static final String TITLE_VOYAGE = "title";
    public static final String DESC_VOYAGE = "desc";
    public static final String URL_VOYAGE = "url";
    public static final String LINK_VOYAGE = "link";
    public static final String PRICE_VOYAGE = "price";

    public static final String TABLE_PROMO = "promo";
    public static final String ID_PROMO = "id";
    public static final String TITLE_PROMO = "title";
    public static final String DESC_PROMO = "desc";
    public static final String URL_PROMO = "url";
    public static final String LINK_PROMO = "link";
    public static final String PRICE_PROMO = "price";

    public static final String TABLE_REV = "revellon";
    public static final String ID_REV = "id";
    public static final String TITLE_REV = "title";
    public static final String DESC_REV = "desc";
    public static final String URL_REV = "url";
    public static final String LINK_REV = "link";
    public static final String PRICE_REV = "price";

    public static final String TABLE_FAVORIS = "favoris";
    public static final String ID_FAVORIS = "id";
    public static final String TITLE_FAVORIS = "title";
    public static final String DESC_FAVORIS = "desc";
    public static final String URL_FAVORIS = "url";
    public static final String LINK_FAVORIS = "link";
    public static final String PRICE_FAVORIS = "price";

        /**
         * ConfortVoyageDBB passes its database file name, a null factory (default cursors) and
         * version 1; raising that version is what triggers onUpgrade.
         */
        public TablesDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * No table references another, so the creation order below carries no constraint.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //on crée les tables à partir des requêtes écrites dans les variables CREATE_*
        db.execSQL(CREATE_HOTEL);
        db.execSQL(CREATE_VOYAGE);
        db.execSQL(CREATE_PROMO);
        db.execSQL(CREATE_REV);
        db.execSQL(CREATE_FAVORIS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //On supprime les tables et on les recrée
        //comme ça lorsque la version change les id repartent à 1
        db.execSQL("DROP TABLE " + ConfortVoyageDBB.TABLE_HOTEL + ";");
        db.execSQL("DROP TABLE " + ConfortVoyageDBB.TABLE_VOYAGE + ";");
        db.execSQL("DROP TABLE " + ConfortVoyageDBB.TABLE_PROMO + ";");
        db.execSQL("DROP TABLE " + ConfortVoyageDBB.TABLE_REV + ";");
        db.execSQL("DROP TABLE " + ConfortVoyageDBB.TABLE_FAVORIS + ";");
        // Reusing onCreate gives the upgraded database exactly the schema of a fresh install; it
        // must run after the drops, or CREATE TABLE would fail on a table that still exists.
        onCreate(db);
    }
}
