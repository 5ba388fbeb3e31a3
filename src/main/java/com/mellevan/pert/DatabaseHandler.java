/*
 * Stores PERT tasks in one SQLite table, folyamatok, keyed by a main-process id plus a task name,
 * and maps rows to and from Folyamatok objects. The list readers and getFolyamat read every column
 * by position, so the column order in CREATE TABLE is what their cursor indexes rely on.
 * Single-column getters return one value of one task. dropTable wipes and rebuilds the table, and
 * the insert and delete methods close the database after writing.
 */
package com.mellevan.pert;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

	// Alap verzió
	private static final int DATABASE_VERSION = 1;

	// Adatbázis neve
	private static final String DATABASE_NAME = "FolyamatDB";

	// Táblák nevei
	private static final String TABLE_FOLYAMATOK = "folyamatok";

	// Táblák Columns nevei
	private static final String KEY_ID = "id";
	private static final String KEY_FOLYAMAT = "folyamat";
	private static final String KEY_FUGGES = "fugges";
	private static final String KEY_OPT = "opt";
	private static final String KEY_VSZ = "vsz";
	private static final String KEY_LR = "LR";
	private static final String KEY_ES = "ES";
	private static final String KEY_DUR = "Dur";
	private static final String KEY_EF = "EF";
	private static final String KEY_LS = "LS";
	private static final String KEY_LF = "LF";
	private static final String KEY_SLACK = "Slack";
	private static final String KEY_X = "x";
	private static final String KEY_Y = "y";
	private static final String KEY_ELOREFUGGES = "eloreFugges";
	private static final String KEY_VAR = "var";

	// Konstruktor
	public DatabaseHandler(Context context) {
		// Opens the database at version 1; SQLiteOpenHelper calls onCreate on first use and
		// onUpgrade only when this number is raised above the stored version.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Adatbázis és táblák létrehozásáért felelős
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The readers use these column positions: id 0, folyamat 1, fugges 2, opt 3, vsz 4, LR 5,
		// ES 6, Dur 7, EF 8, LS 9, LF 10, Slack 11, x 12, y 13, eloreFugges 14, var 15. The
		// composite key lets a name such as A exist under ids 1, 2 and 3, but only once per id.
		String CREATE_FOLYAMATOK_TABLE = "CREATE TABLE " + TABLE_FOLYAMATOK + "(" 
				+ KEY_ID + " INTEGER," 
				+ KEY_FOLYAMAT + " TEXT," 
				+ KEY_FUGGES + " TEXT," 
				+ KEY_OPT + " INTEGER," 
				+ KEY_VSZ + " INTEGER," 
				+ KEY_LR + " INTEGER,"
				+ KEY_ES + " INTEGER,"
				+ KEY_DUR + " INTEGER,"
				+ KEY_EF + " INTEGER,"
				+ KEY_LS + " INTEGER,"
				+ KEY_LF + " INTEGER,"
				+ KEY_SLACK + " INTEGER,"
				+ KEY_X + " INTEGER,"
				+ KEY_Y + " INTEGER,"
				+ KEY_ELOREFUGGES + " TEXT,"
				+ KEY_VAR + " REAL," 
				+ " PRIMARY KEY(" + KEY_ID + "," + KEY_FOLYAMAT + ")" + ")";
		db.execSQL(CREATE_FOLYAMATOK_TABLE);
	}

	/**
	 * Raising DATABASE_VERSION discards every stored task, because the table is dropped before
	 * onCreate rebuilds it empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if exist
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FOLYAMATOK);

		// Create tables again
		onCreate(db);
	}

	// -----------------------/
	// -METODUSOK-
	// -----------------------/

	// HOZZÁAD
	// Adott folyamatot ad hozzá az adatbázishoz
	public void addFolyamat(Folyamatok folyamat) {
		// Unlike addFolyamatXY, this insert does not put x or y into the row. insert returns -1
		// instead of throwing when the id and name pair already exists, so a clash leaves the
		// existing row unchanged.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// ContentValues are keyed by column name, so the order of these puts need not follow the
		// table order.
		values.put(KEY_ID, folyamat.getId()); // ID
		values.put(KEY_FOLYAMAT, folyamat.getFolyamat()); // Folyamat név
		values.put(KEY_FUGGES, folyamat.getFugges()); // folyamat fugges
		values.put(KEY_OPT, folyamat.getOpt()); // folyamat optimista perc
		values.put(KEY_VSZ, folyamat.getVsz()); // folyamat várható szintidő perc
		values.put(KEY_LR, folyamat.getLr()); //LR
		values.put(KEY_ES, folyamat.getES()); //ES
		values.put(KEY_DUR, folyamat.getDur()); //Dur
		values.put(KEY_EF, folyamat.getEF()); //EF
		values.put(KEY_LS, folyamat.getLS()); //LS
		values.put(KEY_LF, folyamat.getLF()); //LF
		values.put(KEY_SLACK, folyamat.getSlack()); //Slack
		values.put(KEY_ELOREFUGGES, folyamat.getEloreFugges()); // előre fugg
		values.put(KEY_VAR, folyamat.getVar()); // folyamat var

		// Insert Row
		db.insert(TABLE_FOLYAMATOK, null, values);
		db.close(); // Closing database connection
	}

	// LEKÉRDEZ
	// id-hez és névhez tartozó folyamat lekérdezése
	public Folyamatok getFolyamat(int id, String folyamat) {
		SQLiteDatabase db = this.getReadableDatabase();

		// The id is concatenated into the SQL as a number, while the task name is bound through
		// the ? placeholder, so names containing quotes need no escaping.
		String selectQuery = "SELECT  * FROM " + TABLE_FOLYAMATOK + " WHERE "
				+ KEY_ID + "=" + id + " AND " + KEY_FOLYAMAT + "=?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { folyamat });
		if (cursor != null)
			cursor.moveToFirst();

		Folyamatok folyam = new Folyamatok();
		// Every column is read as text and parsed back, so getString(0) on the INTEGER id gives
		// its decimal form, for example "3", and parseInt restores 3.
		folyam.setId(Integer.parseInt(cursor.getString(0)));
		folyam.setFolyamat(cursor.getString(1));
		folyam.setFugges(cursor.getString(2));
		folyam.setOpt(Integer.parseInt(cursor.getString(3)));
		folyam.setVsz(Integer.parseInt(cursor.getString(4)));
		folyam.setLr(Integer.parseInt(cursor.getString(5)));
		folyam.setES(Integer.parseInt(cursor.getString(6)));
		folyam.setDur(Integer.parseInt(cursor.getString(7)));
		folyam.setEF(Integer.parseInt(cursor.getString(8)));
		folyam.setLS(Integer.parseInt(cursor.getString(9)));
		folyam.setLF(Integer.parseInt(cursor.getString(10)));
		folyam.setSlack(Integer.parseInt(cursor.getString(11)));
		folyam.setX(Integer.parseInt(cursor.getString(12)));
		folyam.setY(Integer.parseInt(cursor.getString(13)));
		folyam.setEloreFugges(cursor.getString(14));
		// var is a REAL column, so it is parsed as a double rather than an int.
		folyam.setVar(Double.parseDouble(cursor.getString(15)));
		cursor.close();
		
		// return folyamat
		return folyam;
	}

	// LEKÉRDEZ
	// visszatér a főfolyamatok ID számaival listában
	public List<Integer> getAllFoFolyamat() {

		// GROUP BY id folds all tasks of a main process into one row, so each id appears once; the
		// sample data gives 1, 2 and 3.
		List<Integer> AllFoFolyamatLista = new ArrayList<Integer>();
		// Select All Query
		String selectQuery = "SELECT " + KEY_ID + " FROM " + TABLE_FOLYAMATOK
				+ " GROUP BY " + KEY_ID;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				AllFoFolyamatLista.add(Integer.parseInt(cursor.getString(0)));
			} while (cursor.moveToNext());
		}
		cursor.close();

		return AllFoFolyamatLista;
	}

	// LEKÉRDEZ
	// visszatér a főfolyamatok maximális számával
	public int maxID() {
		// MAX returns one row even for an empty table, holding NULL there, which parseInt cannot
		// turn into a number; a meaningful result needs at least one stored task.
		String selectQuery = "SELECT MAX(" + KEY_ID + ") FROM "
				+ TABLE_FOLYAMATOK;
		int id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst())
			id = Integer.parseInt(cursor.getString(0));
		cursor.close();
		return id;
	}

	// LEKÉRDEZ
	// a megadott főfolyamat folyamataival tér vissza listában
	public List<Folyamatok> getFoFolyamat(int id) {

		// Collects every task of one main process, each row mapped by the same column positions as
		// getFolyamat. An id with no rows gives an empty list.
		List<Folyamatok> FoFolyamatLista = new ArrayList<Folyamatok>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_FOLYAMATOK + " WHERE "
				+ KEY_ID + "=" + id;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Folyamatok folyam = new Folyamatok();
				folyam.setId(Integer.parseInt(cursor.getString(0)));
				folyam.setFolyamat(cursor.getString(1));
				folyam.setFugges(cursor.getString(2));
				folyam.setOpt(Integer.parseInt(cursor.getString(3)));
				folyam.setVsz(Integer.parseInt(cursor.getString(4)));
				folyam.setLr(Integer.parseInt(cursor.getString(5)));
				folyam.setES(Integer.parseInt(cursor.getString(6)));
				folyam.setDur(Integer.parseInt(cursor.getString(7)));
				folyam.setEF(Integer.parseInt(cursor.getString(8)));
				folyam.setLS(Integer.parseInt(cursor.getString(9)));
				folyam.setLF(Integer.parseInt(cursor.getString(10)));
				folyam.setSlack(Integer.parseInt(cursor.getString(11)));
				folyam.setX(Integer.parseInt(cursor.getString(12)));
				folyam.setY(Integer.parseInt(cursor.getString(13)));
				folyam.setEloreFugges(cursor.getString(14));
				folyam.setVar(Double.parseDouble(cursor.getString(15)));
				FoFolyamatLista.add(folyam);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return FoFolyamatLista;
	}

	// LEKÉRDEZ
	// az összes folyamattal tér vissza listában
	public List<Folyamatok> getAllFolyamatok() {

		// Reads the tasks of all main processes in one pass. No ORDER BY is given, so the rows
		// come in whatever order SQLite returns them.
		List<Folyamatok> folyamatLista = new ArrayList<Folyamatok>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_FOLYAMATOK;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Folyamatok folyam = new Folyamatok();
				folyam.setId(Integer.parseInt(cursor.getString(0)));
				folyam.setFolyamat(cursor.getString(1));
				folyam.setFugges(cursor.getString(2));
				folyam.setOpt(Integer.parseInt(cursor.getString(3)));
				folyam.setVsz(Integer.parseInt(cursor.getString(4)));
				folyam.setLr(Integer.parseInt(cursor.getString(5)));
				folyam.setES(Integer.parseInt(cursor.getString(6)));
				folyam.setDur(Integer.parseInt(cursor.getString(7)));
				folyam.setEF(Integer.parseInt(cursor.getString(8)));
				folyam.setLS(Integer.parseInt(cursor.getString(9)));
				folyam.setLF(Integer.parseInt(cursor.getString(10)));
				folyam.setSlack(Integer.parseInt(cursor.getString(11)));
				folyam.setX(Integer.parseInt(cursor.getString(12)));
				folyam.setY(Integer.parseInt(cursor.getString(13)));
				folyam.setEloreFugges(cursor.getString(14));
				folyam.setVar(Double.parseDouble(cursor.getString(15)));
				folyamatLista.add(folyam);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return folyamatLista;
	}

	// Updating single Folyamat
	// Egy folyamat frissítése
	public int updateFolyamat(Folyamatok folyamat) {
		// The row is matched by the object's current id and name, which are also written back. If
		// either was changed on the object before the call, no row matches. The result is the
		// number of rows changed, 0 or 1 given the primary key.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ID, folyamat.getId()); // ID
		values.put(KEY_FOLYAMAT, folyamat.getFolyamat()); // Folyamat név
		values.put(KEY_FUGGES, folyamat.getFugges()); // folyamat fugges
		values.put(KEY_OPT, folyamat.getOpt()); //folyamat optimista perc
		values.put(KEY_VSZ, folyamat.getVsz()); //folyamat várható szintidő perc
		values.put(KEY_LR, folyamat.getLr()); //LR
		values.put(KEY_ES, folyamat.getES()); //ES
		values.put(KEY_DUR, folyamat.getDur()); //Dur
		values.put(KEY_EF, folyamat.getEF()); //EF
		values.put(KEY_LS, folyamat.getLS()); //LS
		values.put(KEY_LF, folyamat.getLF()); //LF
		values.put(KEY_SLACK, folyamat.getSlack()); //Slack
		values.put(KEY_X, folyamat.getX()); // x
		values.put(KEY_Y, folyamat.getY()); // y
		values.put(KEY_ELOREFUGGES, folyamat.getEloreFugges()); // előre fugg
		values.put(KEY_VAR, folyamat.getVar()); // folyamat var

		// updating row
		return db.update(TABLE_FOLYAMATOK, values, KEY_ID + "=?" + " AND "
				+ KEY_FOLYAMAT + "=?",
				new String[] { String.valueOf(folyamat.id),
						folyamat.folyamat });
	}

	// TÖRÖL
	// Adott folyamatot töröl
	public void deleteFolyamat(Folyamatok folyamat) {
		// Removes one task matched by its id and name pair. Other tasks of the same id keep their
		// rows, and their fugges text is left unchanged.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_FOLYAMATOK, KEY_ID + "=?" + " AND " + KEY_FOLYAMAT
				+ "=?", new String[] { String.valueOf(folyamat.id),
				folyamat.folyamat });
		db.close();
	}

	// TÖRÖL
	// egy adott ID-vel rendelkező főfolyamatot töröl
	public void deleteFoFolyamat(int id) {
		// Deletes every row with this id, so a whole main process goes at once.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_FOLYAMATOK, KEY_ID + "=?",
				new String[] { String.valueOf(id) });
		db.close();
	}

	// LEKÉRDEZ
	// egy adott Id-vel rendelkező folyamat időtartamát adja vissza
	public int getDur(int id, String folyamatNev) {

		// Reads only the Dur column of the matching row; getEF, getX and getY use the same lookup.
		// If the task is missing, the cursor has no first row and getString throws.
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_FOLYAMATOK, new String[] { KEY_DUR },
				KEY_ID + "=?" + " AND " + KEY_FOLYAMAT + "=?", new String[] {
						String.valueOf(id), folyamatNev }, null, null, null,
				null);
		if (cursor != null)
			cursor.moveToFirst();

		int d = Integer.parseInt(cursor.getString(0));
		cursor.close();
		return d;
	}
	
	// LEKÉRDEZ
	// egy adott Id-vel rendelkező folyamat elvégzésének idejét adja vissza
	public int getEF(int id, String folyamatNev) {

		// Same lookup as getDur, applied to the EF column.
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_FOLYAMATOK, new String[] { KEY_EF },
				KEY_ID + "=?" + " AND " + KEY_FOLYAMAT + "=?", new String[] {
						String.valueOf(id), folyamatNev }, null, null, null,
				null);
		if (cursor != null)
			cursor.moveToFirst();

		int d = Integer.parseInt(cursor.getString(0));
		cursor.close();
		return d;
	}
	
	/**
	 * Empties the store by dropping the table and reusing onCreate to rebuild it.
	 * AdatbazisAdatokInitial calls this before inserting the sample tasks.
	 */
	public void dropTable(){
		SQLiteDatabase db = this.getReadableDatabase();
		// Drop older table if exist
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FOLYAMATOK);

		// Create table again
		onCreate(db);
	}
	
	/**
	 * Sends the same CREATE TABLE as onCreate. SQLite rejects it while the table exists, and
	 * execSQL then throws SQLException, so this succeeds only when the table is absent.
	 */
	public void createTable(){
		SQLiteDatabase db = this.getWritableDatabase();
		String CREATE_FOLYAMATOK_TABLE = "CREATE TABLE " + TABLE_FOLYAMATOK + "(" 
				+ KEY_ID + " INTEGER," 
				+ KEY_FOLYAMAT + " TEXT," 
				+ KEY_FUGGES + " TEXT," 
				+ KEY_OPT + " INTEGER," 
				+ KEY_VSZ + " INTEGER," 
				+ KEY_LR + " INTEGER,"
				+ KEY_ES + " INTEGER,"
				+ KEY_DUR + " INTEGER,"
				+ KEY_EF + " INTEGER,"
				+ KEY_LS + " INTEGER,"
				+ KEY_LF + " INTEGER,"
				+ KEY_SLACK + " INTEGER,"
				+ KEY_X + " INTEGER,"
				+ KEY_Y + " INTEGER,"
				+ KEY_ELOREFUGGES + " TEXT,"
				+ KEY_VAR + " REAL," 
				+ " PRIMARY KEY(" + KEY_ID + "," + KEY_FOLYAMAT + ")" + ")";
		db.execSQL(CREATE_FOLYAMATOK_TABLE);
	}
	
	// LEKÉRDEZ
	// egy adott Id-vel rendelkező folyamat x koordinátáját adja vissza
	public int getX(int id, String folyamatNev) {

		// Reads the stored x position of one task with the same id and name lookup as getDur.
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_FOLYAMATOK, new String[] { KEY_X },
				KEY_ID + "=?" + " AND " + KEY_FOLYAMAT + "=?", new String[] {
						String.valueOf(id), folyamatNev }, null, null, null,
				null);
		if (cursor != null)
			cursor.moveToFirst();

		int d = Integer.parseInt(cursor.getString(0));
		cursor.close();
		return d;
	}
	
	/**
	 * Counterpart of getX for the y column, with the same lookup and the same behaviour for a
	 * missing task.
	 */
	public int getY(int id, String folyamatNev) {

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_FOLYAMATOK, new String[] { KEY_Y },
				KEY_ID + "=?" + " AND " + KEY_FOLYAMAT + "=?", new String[] {
						String.valueOf(id), folyamatNev }, null, null, null,
				null);
		if (cursor != null)
			cursor.moveToFirst();

		int d = Integer.parseInt(cursor.getString(0));
		cursor.close();
		return d;
	}
	
	/**
	 * Full insert including x and y. The boolean result tells the caller whether the row was
	 * stored.
	 */
	public boolean addFolyamatXY(Folyamatok folyamat) {
		boolean success=false;
		SQLiteDatabase db = this.getWritableDatabase();
		int k;
		ContentValues values = new ContentValues();
		values.put(KEY_ID, folyamat.getId()); // ID
		values.put(KEY_FOLYAMAT, folyamat.getFolyamat()); // Folyamat név
		values.put(KEY_FUGGES, folyamat.getFugges()); // folyamat fugges
		values.put(KEY_OPT, folyamat.getOpt()); // folyamat optimista perc
		values.put(KEY_VSZ, folyamat.getVsz()); // folyamat várható szintidő perc
		values.put(KEY_LR, folyamat.getLr()); //LR
		values.put(KEY_ES, folyamat.getES()); //ES
		values.put(KEY_DUR, folyamat.getDur()); //Dur
		values.put(KEY_EF, folyamat.getEF()); //EF
		values.put(KEY_LS, folyamat.getLS()); //LS
		values.put(KEY_LF, folyamat.getLF()); //LF
		values.put(KEY_SLACK, folyamat.getSlack()); //Slack
		values.put(KEY_X, folyamat.getX()); //x
		values.put(KEY_Y, folyamat.getY()); //y
		values.put(KEY_ELOREFUGGES, folyamat.getEloreFugges()); // előre fugg
		values.put(KEY_VAR, folyamat.getVar()); // folyamat var

		// Insert Row
		try{
		// insertOrThrow throws SQLException on a key clash, such as a second row with id 1 and
		// name A. The catch turns that into a false result. The long row id is narrowed to int
		// before the -1 check.
		k = (int) db.insertOrThrow(TABLE_FOLYAMATOK, null, values);
	    db.close(); // Closing database connection
	    if(k != -1)
	        success = true;
		}
		catch(SQLException e){
		} 
		return success;
	}

	/**
	 * Runs the same MAX query as maxID, but reads the value without checking that moveToFirst
	 * succeeded.
	 */
	public int getMaxFoID() {
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT MAX(" + KEY_ID + ") FROM " + TABLE_FOLYAMATOK;

		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null)
			cursor.moveToFirst();

		int id= Integer.parseInt(cursor.getString(0));
		cursor.close();
		return id;
	}

	
	}
