package com.dev.confortvoyage.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dev.confortvoyage.data.Hotel;
import com.dev.confortvoyage.data.Voyage;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the five tables built by TablesDBHelper. The hotel, promo and favoris tables
 * hold Hotel objects, while voyage and revellon hold Voyage objects. open() must run before any
 * insert or remove method, since those use bdd directly and it stays null until then. The select
 * methods call open() themselves.
 */
public class ConfortVoyageDBB {

    /**
     * Passed to TablesDBHelper; raising it makes onUpgrade drop and recreate every table, losing
     * all stored rows.
     */
    private static final int VERSION_BDD = 1;

    private static final String NAME_BDD = "confortVoyage.db";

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

    /******** PROMO *****************************************/

    public static final String TABLE_PROMO = "promo";

    public static final String ID_PROMO = "id";

    public static final String TITLE_PROMO = "title";

    public static final String DESC_PROMO = "desc";

    public static final String URL_PROMO = "url";

    public static final String LINK_PROMO = "link";

    public static final String PRICE_PROMO = "price";

    /******** REV *****************************************/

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


    private SQLiteDatabase bdd;

    private TablesDBHelper dbHelper;

    public ConfortVoyageDBB(Context context) {
        //On crée la BDD et ses tables
        dbHelper = new TablesDBHelper(context, NAME_BDD, null, VERSION_BDD);
    }

    /**
     * Each call replaces bdd with the helper's writable database, and every select method calls it
     * again.
     */
    public void open() {
        //on ouvre la BDD en ecriture
        bdd = dbHelper.getWritableDatabase();
    }

    /**
     * Throws a NullPointerException if neither open() nor a select method has run first.
     */
    public void close() {
        //on ferme l'acces a la BDD
        bdd.close();
    }

    /**
     * Null until open() or a select method has run.
     */
    public SQLiteDatabase getBDD() {
        return bdd;
    }

    /**
     * The next id is computed here because the id column has no primary key or autoincrement. The
     * chosen id overwrites the hotel's own id before the insert, so the caller sees it. Returns
     * the SQLite row id of the new row, or -1 if the insert failed.
     */
    public long insertTop(Hotel hotel) {
        //Ajout d'un hotel dans la BDD
        //Car on ne connait pas la valeur du prochain id
        Cursor cursor = bdd.rawQuery("select max(" + ID_HOTEL + ") from " + TABLE_HOTEL, null);
        // An aggregate query always returns one row, and on an empty table its value is NULL. With
        // rows holding ids 1, 2 and 7, max is 7 and the new id is 8; ids freed below the maximum
        // are not reused.
        if (cursor.moveToFirst()) {
            hotel.setId(cursor.getInt(0) + 1);
        } else
            hotel.setId(1);
        cursor.close();
        ContentValues values = new ContentValues();
        values.put(ID_HOTEL, hotel.getId());
        values.put(TITLE_HOTEL, hotel.getTitle());
        values.put(DESC_HOTEL, hotel.getDesc());
        values.put(URL_HOTEL, hotel.getUrl());
        values.put(LINK_HOTEL, hotel.getLink());
        values.put(PRICE_HOTEL, hotel.getPrice());
        //on insere l'objet dans la BDD via le ContentValues
        return bdd.insert(TABLE_HOTEL, null, values);
    }

    /**
     * A null where clause deletes every row; the return value is the number of rows removed.
     */
    public int removeAllHotels() {
        return bdd.delete(TABLE_HOTEL, null, null);
    }


    /**
     * The id column is not unique, so every row carrying this id is removed. Returns the count, 0
     * when none match.
     */
    public int removeHotels(int id) {
        //Suppresion d'un Hotel de la BDD grace a l'id
        return bdd.delete(TABLE_HOTEL, ID_HOTEL + " = " + id, null);
    }

    /**
     * Cursor indices 0 to 5 rely on the column order in CREATE_HOTEL: id, title, desc, url, link,
     * price. An empty table yields an empty list, never null.
     */
    public List<Hotel> selectAll() {
        open();
        List<Hotel> list = new ArrayList<Hotel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_HOTEL;

        Cursor cursor = bdd.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Hotel td = new Hotel();
                td.setId(cursor.getInt(0));
                td.setTitle(cursor.getString(1));
                td.setDesc(cursor.getString(2));
                td.setUrl(cursor.getString(3));
                td.setLink(cursor.getString(4));
                td.setPrice(cursor.getString(5));

                // Adding hotel to list
                list.add(td);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    //////////// GESTION VOYAGE

    public long insertTopVoyage(Voyage voyage) {
        //Ajout d'un voyage dans la BDD
        //Car on ne connait pas la valeur du prochain id
        Cursor cursor = bdd.rawQuery("select max(" + ID_VOYAGE + ") from " + TABLE_VOYAGE, null);
        // Same next-id rule as insertTop: max(id) + 1 over the voyage table, written back into the
        // voyage before the insert.
        if (cursor.moveToFirst()) {
            voyage.setId(cursor.getInt(0) + 1);
        } else
            voyage.setId(1);
        cursor.close();
        ContentValues values = new ContentValues();
        values.put(ID_VOYAGE, voyage.getId());
        values.put(TITLE_VOYAGE, voyage.getTitle());
        values.put(DESC_VOYAGE, voyage.getDesc());
        values.put(URL_VOYAGE, voyage.getUrl());
        values.put(LINK_VOYAGE, voyage.getLink());
        values.put(PRICE_VOYAGE, voyage.getPrice());
        //on insere l'objet dans la BDD via le ContentValues
        return bdd.insert(TABLE_VOYAGE, null, values);
    }

    public int removeAllVoyage() {
        return bdd.delete(TABLE_VOYAGE, null, null);
    }


    public int removeVoyage(int id) {
        //Suppresion d'un Voyage de la BDD grace a l'id
        return bdd.delete(TABLE_VOYAGE, ID_VOYAGE + " = " + id, null);
    }

    /**
     * Reads columns by position in the order of CREATE_VOYAGE; an empty table gives an empty list.
     */
    public List<Voyage> selectAllVoyage() {
        open();
        List<Voyage> list = new ArrayList<Voyage>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_VOYAGE;

        Cursor cursor = bdd.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Voyage td = new Voyage();
                td.setId(cursor.getInt(0));
                td.setTitle(cursor.getString(1));
                td.setDesc(cursor.getString(2));
                td.setUrl(cursor.getString(3));
                td.setLink(cursor.getString(4));
                td.setPrice(cursor.getString(5));

                // Adding voyage to list
                list.add(td);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
    //////////// GESTION PROMO
    public long insertTopPROMO(Hotel hotel) {
        //Ajout d'une promo dans la BDD
        //Car on ne connait pas la valeur du prochain id
        Cursor cursor = bdd.rawQuery("select max(" + ID_PROMO + ") from " + TABLE_PROMO, null);
        // Promo ids are counted within the promo table alone, and the hotel's existing id is
        // overwritten by the new one.
        if (cursor.moveToFirst()) {
            hotel.setId(cursor.getInt(0) + 1);
        } else
            hotel.setId(1);
        cursor.close();
        ContentValues values = new ContentValues();
        values.put(ID_PROMO, hotel.getId());
        values.put(TITLE_PROMO, hotel.getTitle());
        values.put(DESC_PROMO, hotel.getDesc());
        values.put(URL_PROMO, hotel.getUrl());
        values.put(LINK_PROMO, hotel.getLink());
        values.put(PRICE_PROMO, hotel.getPrice());
        //on insere l'objet dans la BDD via le ContentValues
        return bdd.insert(TABLE_PROMO, null, values);
    }

    public int removeAllPROMO() {
        return bdd.delete(TABLE_PROMO, null, null);
    }


    public int removePROMO(int id) {
        //Suppresion d'une promo de la BDD grace a l'id
        return bdd.delete(TABLE_PROMO, ID_PROMO + " = " + id, null);
    }

    /**
     * Only promos whose price compares unequal to 0.000 are returned. Rows with a NULL price are
     * dropped as well, because NULL != 0.000 is never true. Price is a TEXT column, so the
     * comparison follows SQLite's affinity rules rather than a plain numeric test.
     */
    public List<Hotel> selectAllPROMO() {
        open();
        List<Hotel> list = new ArrayList<Hotel>();
        // Select all promos with a non-zero price
        String selectQuery = "SELECT  * FROM "
                + TABLE_PROMO
                + " Where "
                +PRICE_PROMO
                + " != 0.000 ";

        Cursor cursor = bdd.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Hotel td = new Hotel();
                td.setId(cursor.getInt(0));
                td.setTitle(cursor.getString(1));
                td.setDesc(cursor.getString(2));
                td.setUrl(cursor.getString(3));
                td.setLink(cursor.getString(4));
                td.setPrice(cursor.getString(5));

                // Adding promo to list
                list.add(td);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
    //////////// GESTION REV

    public long insertTopRevellon(Voyage voyage) {
        //Ajout d'un revellon dans la BDD
        //Car on ne connait pas la valeur du prochain id
        Cursor cursor = bdd.rawQuery("select max(" + ID_REV + ") from " + TABLE_REV, null);
        // Revellon rows take Voyage objects, and the id is max(id) + 1 within the revellon table
        // only.
        if (cursor.moveToFirst()) {
            voyage.setId(cursor.getInt(0) + 1);
        } else
            voyage.setId(1);
        cursor.close();
        ContentValues values = new ContentValues();
        values.put(ID_REV, voyage.getId());
        values.put(TITLE_REV, voyage.getTitle());
        values.put(DESC_REV, voyage.getDesc());
        values.put(URL_REV, voyage.getUrl());
        values.put(LINK_REV, voyage.getLink());
        values.put(PRICE_REV, voyage.getPrice());
        //on insere l'objet dans la BDD via le ContentValues
        return bdd.insert(TABLE_REV, null, values);
    }

    public int removeAllREV() {
        return bdd.delete(TABLE_REV, null, null);
    }


    public int removeREV(int id) {
        //Suppresion d'un revellon de la BDD grace a l'id
        return bdd.delete(TABLE_REV, ID_REV + " = " + id, null);
    }

    /**
     * Column positions follow CREATE_REV; an empty table gives an empty list.
     */
    public List<Voyage> selectAllREV() {
        open();
        List<Voyage> list = new ArrayList<Voyage>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_REV;

        Cursor cursor = bdd.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Voyage td = new Voyage();
                td.setId(cursor.getInt(0));
                td.setTitle(cursor.getString(1));
                td.setDesc(cursor.getString(2));
                td.setUrl(cursor.getString(3));
                td.setLink(cursor.getString(4));
                td.setPrice(cursor.getString(5));

                // Adding revellon to list
                list.add(td);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    //////////// GESTION FAVORIS

    public long insertTopFAVORIS(Hotel hotel) {
        //Ajout d'un favori dans la BDD
        //Car on ne connait pas la valeur du prochain id
        Cursor cursor = bdd.rawQuery("select max(" + ID_FAVORIS + ") from " + TABLE_FAVORIS, null);
        // Favoris ids are counted within the favoris table alone. The hotel's existing id is
        // overwritten, so a favori's id need not match the hotel it came from.
        if (cursor.moveToFirst()) {
            hotel.setId(cursor.getInt(0) + 1);
        } else
            hotel.setId(1);
        cursor.close();
        ContentValues values = new ContentValues();
        values.put(ID_FAVORIS, hotel.getId());
        values.put(TITLE_FAVORIS, hotel.getTitle());
        values.put(DESC_FAVORIS, hotel.getDesc());
        values.put(URL_FAVORIS, hotel.getUrl());
        values.put(LINK_FAVORIS, hotel.getLink());
        values.put(PRICE_FAVORIS, hotel.getPrice());
        //on insere l'objet dans la BDD via le ContentValues
        return bdd.insert(TABLE_FAVORIS, null, values);
    }

    public int removeAllFAVORIS() {
        return bdd.delete(TABLE_FAVORIS, null, null);
    }


    public int removeFAVORIS(int id) {
        //Suppresion d'un favori de la BDD grace a l'id
        return bdd.delete(TABLE_FAVORIS, ID_FAVORIS + " = " + id, null);
    }

    /**
     * Column positions follow CREATE_FAVORIS; an empty table gives an empty list.
     */
    public List<Hotel> selectAllFAVORIS() {
        open();
        List<Hotel> list = new ArrayList<Hotel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_FAVORIS;

        Cursor cursor = bdd.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Hotel td = new Hotel();
                td.setId(cursor.getInt(0));
                td.setTitle(cursor.getString(1));
                td.setDesc(cursor.getString(2));
                td.setUrl(cursor.getString(3));
                td.setLink(cursor.getString(4));
                td.setPrice(cursor.getString(5));

                // Adding favori to list
                list.add(td);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Always returns a Hotel, never null: with no matching row its fields keep the Hotel defaults.
     * Since ids are not unique, several matching rows leave the last one read in td.
     */
    public Hotel selectfavoris(int hotel) {
        open();
        Hotel td = new Hotel();
        // Select the favori with the given id
        String selectQuery = "SELECT  * FROM "
                + TABLE_FAVORIS
                + "  where "
                + ID_FAVORIS
                + " = "
                +hotel;

        Cursor cursor = bdd.rawQuery(selectQuery, null);

        // copying the matching row into the result
        if (cursor.moveToFirst()) {
            do {
                td.setId(cursor.getInt(0));
                td.setTitle(cursor.getString(1));
                td.setDesc(cursor.getString(2));
                td.setUrl(cursor.getString(3));
                td.setLink(cursor.getString(4));
                td.setPrice(cursor.getString(5));


            } while (cursor.moveToNext());
        }
        cursor.close();
        return td;
    }

}
