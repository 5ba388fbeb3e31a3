/*
 * Drives the app's screens under Robolectric, starting each activity from the Intent the previous
 * one fired, so a test follows the path a user takes: menu, new-project form, table, file dialog,
 * chart and edit screens. Helpers find views by their numeric ids, type into EditTexts, click, and
 * read the latest alert, dialog or toast through Robolectric shadows. Every screen shares one
 * database through DatabaseHandler on the application context. Most tests call menu() first,
 * because starting Menu is what stores example projects 1 to 3 that graph(2) and the checks rely
 * on.
 */
package com.mellevan.pert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.pert.R;
import com.lamerman.FileDialog;

import java.io.File;
import java.io.FileWriter;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the app, each started the way the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/** The table columns that the user types in: name, dependencies, opt, vsz, lr, X, Y. */
	static final int[] INPUT_COLUMNS = { 1, 2, 3, 4, 5, 7, 8 };

	/**
	 * Expected ES/EF/LS/LF/Slack of example project 2, in the form times() builds; for example, B
	 * starts at 7, ends at 15, may start at 8 and end at 16 at the latest, so its slack is 1.
	 */
	static final String[] EXAMPLE_2 = { "A 0/7/0/7/0", "B 7/15/8/16/1", "C 7/16/7/16/0", "D 16/23/16/23/0" };

	/**
	 * setup() runs the activity through create, start and resume, so its views exist on return,
	 * and the Intent passed in is what getIntent() gives the screen, carrying extras such as "id".
	 */
	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that the given one started last. */
	static Activity follow(Activity from) throws Exception {
		// getNextStartedActivity() removes the Intent from the shadow's queue, so a second call
		// gets the next one or null; with nothing started, next is null and the following line
		// throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		// The class is loaded by reflection from the Intent's component, so the returned screen
		// has the real activity type and can be cast by the caller.
		return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	/**
	 * Meant only for rows that start another activity, since it ends by following the started
	 * Intent.
	 */
	static Activity tap(ListActivity list, int position) throws Exception {
		shadowOf(list.getListView()).performItemClick(position);
		return follow(list);
	}

	static Menu menu() {
		return start(Menu.class, new Intent());
	}

	/**
	 * The project id travels in the "id" extra, which every chart and example screen here reads.
	 */
	static DrawGraph graph(int id) {
		return start(DrawGraph.class, new Intent().putExtra("id", id));
	}

	/**
	 * A new handler on each call is enough because all handlers on the application context open
	 * the same stored data.
	 */
	static DatabaseHandler db() {
		return new DatabaseHandler(RuntimeEnvironment.getApplication());
	}

	/** ES/EF/LS/LF/Slack of a stored process. */
	static String times(int id, String name) {
		// For example, times(2, "B") gives "B 7/15/8/16/1" once project 2 has been calculated.
		Folyamatok f = db().getFolyamat(id, name);
		return name + " " + f.getES() + "/" + f.getEF() + "/" + f.getLS() + "/" + f.getLF() + "/" + f.getSlack();
	}

	static void assertTimes(int id, String... expected) {
		// The process name is the first character of each expected string, so this only works for
		// single-letter names.
		for (String e : expected)
			assertEquals(e, times(id, e.substring(0, 1)));
	}

	static String texts(View v) {
		// A Button is a TextView too, so button labels are collected as well as plain texts, one
		// per line, in depth-first order.
		String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}

	static int count(View v, Class<?> type) {
		// The view passed in counts itself when it matches, then each child subtree adds its own
		// count.
		int n = type.isInstance(v) ? 1 : 0;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				n += count(((ViewGroup) v).getChildAt(i), type);
		return n;
	}

	/**
	 * Throws ClassCastException if the id belongs to a view that is not an EditText.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String cell(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static void assertAlert(String title, String message) {
		// Reads the most recent AlertDialog, so a later alert hides an earlier one from this
		// check.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(title, shadowOf(alert).getTitle().toString());
		assertEquals(message, shadowOf(alert).getMessage().toString());
	}

	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs work posted by the click, such as dismissing the dialog or
		// starting a screen, before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Row 0 of the menu opens the form; field 1 takes the project id and field 2 the number of
	 * table rows.
	 */
	static NewPERTMenu newProject(String id, String n) throws Exception {
		NewPERTMenu m = (NewPERTMenu) tap(menu(), 0);
		type(m, 1, id);
		type(m, 2, n);
		return m;
	}

	// 1
	@Test
	public void startShowsMenuAndStoresExamples() {
		String shown = texts(menu().getWindow().getDecorView());
		assertTrue(shown, shown.contains("Új Projekt\nDemonstráló példák\nÖsszes példa\nAdatbázis alapállapot\nProgramról\nLeírás\nKilépés\n"));
		// After the first start only the three example ids are stored.
		assertEquals(Arrays.asList(1, 2, 3), db().getAllFoFolyamat());
	}

	// 2
	@Test
	public void newProjectOpensTableWithGivenRows() throws Exception {
		NewPERTMenu m = newProject("7", "3");
		click(m, 1000);
		// Id 7 is not stored, so button 1000 goes straight to the table without an alert.
		Activity table = follow(m);
		assertTrue(table instanceof NewPERT);
		// Table cells have id row * 10 + column, counting rows from 1; with 3 rows, id 38 (row 3)
		// exists and id 41 (row 4) does not.
		assertTrue(table.findViewById(38) instanceof EditText);
		assertNull(table.findViewById(41));
	}

	// 3
	@Test
	public void existingIdAsksWhatToDo() throws Exception {
		NewPERTMenu m = newProject("2", "");
		click(m, 1000);
		// Id 2 is an example project, so the form warns instead of opening the table.
		assertAlert("Figyelmeztetés", "Az adott projektazonosító már szerepel az adatbázisban");
		press(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(m).getNextStartedActivity());

		click(m, 1000);
		press(AlertDialog.BUTTON_POSITIVE);
		// The positive button opens project 2 for editing; id 42 is row 4, column 2, the
		// dependencies of D.
		Activity edit = follow(m);
		assertEquals("A", cell(edit, 11));
		assertEquals("B,C", cell(edit, 42));

		m = newProject("2", "");
		click(m, 1000);
		press(AlertDialog.BUTTON_NEUTRAL);
		// With the row count left empty, the neutral button gives the number error and keeps all
		// four stored rows of project 2.
		assertAlert("Hiba", "Csak számokat adhatsz meg!");
		assertEquals(4, db().getFoFolyamat(2).size());

		m = newProject("2", "1");
		click(m, 1000);
		press(AlertDialog.BUTTON_NEUTRAL);
		// With a row count of 1, the neutral button deletes project 2 and opens an empty one-row
		// table, so id 21 (row 2) is absent.
		Activity empty = follow(m);
		assertEquals(0, db().getFoFolyamat(2).size());
		assertEquals("", cell(empty, 11));
		assertNull(empty.findViewById(21));
	}

	// 4
	@Test
	public void enteredDataIsComputedSavedAndCharted() throws Exception {
		NewPERTMenu m = newProject("7", "2");
		click(m, 1000);
		NewPERT t = (NewPERT) follow(m);
		String[][] rows = { { "a", "", "2", "4", "12", "10", "10" }, { "b", "a", "1", "2", "3", "100", "20" } };
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < INPUT_COLUMNS.length; j++)
				type(t, (i + 1) * 10 + INPUT_COLUMNS[j], rows[i][j]);
		// A click on the layout makes the table compute; for row a, (2 + 4 * 4 + 12) / 6 gives 5
		// in cell 16, and ((12 - 2) / 6)² = 2.778 in cell 19; row b gives (1 + 4 * 2 + 3) / 6 = 2
		// in cell 26.
		t.MainLayout.performClick();
		assertEquals("5", cell(t, 16));
		assertEquals("2.778", cell(t, 19));
		assertEquals("2", cell(t, 26));

		click(t, 1000);
		// Names and dependencies typed as "b" and "a" are stored in upper case as "B" and "A".
		Folyamatok b = db().getFolyamat(7, "B");
		assertEquals("A", b.getFugges());
		assertEquals(2, b.getDur());
		assertEquals(100, b.getX());
		assertEquals(2, db().getFoFolyamat(7).size());

		click(t, 2000);
		Intent chart = shadowOf(t).getNextStartedActivity();
		assertEquals(DrawGraph.class.getName(), chart.getComponent().getClassName());
		// Button 2000 opens the chart for the project typed on the form.
		assertEquals(7, chart.getIntExtra("id", 0));
	}

	// 5
	@Test
	public void csvFileIsImportedThroughTheFileDialog() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "projektek");
		folder.mkdirs();
		try (FileWriter w = new FileWriter(new File(folder, "pert.csv"))) {
			// A header line followed by two rows of project 9 in the
			// id;name;dependencies;opt;vsz;lr;X;Y layout.
			w.write("id;name;dependencies;opt;vsz;lr;X;Y\n9;A;;1;2;3;10;10\n9;D;A,C;4;5;20;400;200\n");
		}
		// C is stored before the import, so project 9 ends with three rows: the two from the file
		// plus C.
		db().addFolyamatXY(new Folyamatok(9, "C", "A", 1, 2, 3, 200, 10));
		NewPERTMenu m = newProject("", "0");
		// Button 1002 on the form opens the file dialog instead of the table.
		click(m, 1002);
		FileDialog files = (FileDialog) follow(m);
		int row = 0;
		while (!"projektek/".equals(files.getListAdapter().getItem(row)))
			row++;
		// Tapping a folder relists the same FileDialog in place, so its adapter now holds ".." at
		// row 0 and the file at row 1.
		shadowOf(files.getListView()).performItemClick(row);
		assertEquals("..", files.getListAdapter().getItem(0));
		assertEquals("pert.csv", files.getListAdapter().getItem(1));
		NewPERT t = (NewPERT) tap(files, 1);

		String[] shown = { "D", "A,C", "4", "5", "20", "400", "200" };
		for (int j = 0; j < INPUT_COLUMNS.length; j++)
			assertEquals(shown[j], cell(t, 30 + INPUT_COLUMNS[j]));
		assertEquals("A", cell(t, 11));
		// No row 4, so the table has exactly the project's three stored rows.
		assertNull(t.findViewById(41));
		Folyamatok d = db().getFolyamat(9, "D");
		assertEquals("A,C 4 5 20 400 200", d.getFugges() + " " + d.getOpt() + " " + d.getVsz() + " " + d.getLr() + " " + d.getX() + " " + d.getY());
		assertEquals(3, db().getFoFolyamat(9).size());
	}

	// 6
	@Test
	public void demoExamplesOpenTheirCharts() throws Exception {
		for (int i = 0; i < 3; i++) {
			// A fresh menu each time, because each pass follows and consumes the Intents it
			// starts.
			Activity examples = tap(menu(), 1);
			DrawGraph g = (DrawGraph) tap((ListActivity) examples, i);
			assertEquals(i + 1, g.id_f);
		}
	}

	// 7
	@Test
	public void chartDrawsBoxesAndArrows() {
		// Started only to store the example projects before the chart reads project 2.
		menu();
		DrawGraph g = graph(2);
		assertEquals(4, count(g.layout, DrawRect.class));
		assertEquals(4, count(g.layout, DrawLine.class));
		String[] names = { "A", "B", "C", "D" }, durations = { "7", "8", "9", "7" };
		int[][] places = { { 10, 250 }, { 200, 150 }, { 200, 250 }, { 400, 200 } };
		for (int i = 0; i < 4; i++) {
			// eT4 shows the box's name and eT2 its duration; each box sits at the stored X,Y of
			// its process.
			assertEquals(names[i], g.r[i].eT4.getText().toString());
			assertEquals(durations[i], g.r[i].eT2.getText().toString());
			assertEquals(places[i][0] + "," + places[i][1], g.r[i].getX() + "," + g.r[i].getY());
		}
		int first = 0;
		while (!(g.layout.getChildAt(first) instanceof DrawLine))
			first++;
		DrawLine ab = (DrawLine) g.layout.getChildAt(first);
		// A one-element array lets the anonymous Canvas record the angle passed to rotate(), which
		// the arrow calls while drawing.
		float[] turn = new float[1];
		ab.onDraw(new Canvas() {
			@Override
			public void rotate(float degrees) {
				turn[0] = degrees;
			}
		});
		// A (10,250) to B (200,150): the line rises 100 over 130 pixels.
		assertEquals(Math.toDegrees(Math.atan2(-100, 130)), turn[0], 0.01);
	}

	// 8
	@Test
	public void wholeCalculationFillsBoxesAndMarksCriticalPath() {
		menu();
		DrawGraph g = graph(2);
		// Button 1006 runs the whole calculation at once, stores the times and names the critical
		// path in a toast.
		click(g, 1006);
		assertTimes(2, EXAMPLE_2);
		assertEquals("Kritikus út:   A C D", ShadowToast.getTextOfLatestToast());
		assertEquals("1", g.r[1].eT6.getText().toString());
		assertEquals("16", g.r[3].eT.getText().toString());
		assertEquals("23", g.r[3].eT7.getText().toString());
		// Red boxes for A, C and D, and a red line for each of the two links between them.
		assertEquals(3, count(g.layout, CriticalPathDrawRect.class));
		assertEquals(2, count(g.layout, CriticalPathDrawLine.class));
	}

	// 9
	@Test
	public void stepsGoForwardBackwardThenSlackAndPath() {
		menu();
		DrawGraph g = graph(2);
		// Button 1001 does one step per click; after the first, A's eT3 shows 7 and B's shows 0.
		click(g, 1001);
		assertEquals("7", g.r[0].eT3.getText().toString());
		assertEquals("0", g.r[1].eT3.getText().toString());
		for (int i = 2; i <= 8; i++)
			click(g, 1001);
		assertEquals("16", g.r[1].eT7.getText().toString());
		// After eight steps B's eT7 already shows 16 while its slack box is still empty.
		assertEquals("", g.r[1].eT6.getText().toString());
		click(g, 1001);
		assertTimes(2, EXAMPLE_2);
		assertEquals("Kritikus út:   A C D", ShadowToast.getTextOfLatestToast());
		int red = count(g.layout, CriticalPathDrawLine.class);
		click(g, 1006);
		// Running the whole calculation after the steps adds two more red lines rather than
		// keeping the count.
		assertEquals(red + 2, count(g.layout, CriticalPathDrawLine.class));
	}

	static String probability(DrawGraph g, String time) {
		// Button 1004 opens the probability dialog; the typed time is submitted with button1 and
		// the answer read from textView3.
		click(g, 1004);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editText1)).setText(time);
		d.findViewById(R.id.button1).performClick();
		return ((TextView) d.findViewById(R.id.textView3)).getText().toString();
	}

	// 10
	@Test
	public void completionProbabilityUsesPathDeviation() {
		menu();
		DrawGraph g = graph(2);
		click(g, 1006);
		assertEquals("73.28%", probability(g, "25"));
		click(g, 1005);
		// Button 1005 redraws the critical path, and the answer for 25 stays the same.
		assertEquals("73.28%", probability(g, "25"));
	}

	// 11
	@Test
	public void criticalPathIsWrittenAndDrawnRed() {
		menu();
		DrawGraph g = graph(2);
		click(g, 1006);
		int red = count(g.layout, CriticalPathDrawLine.class);
		click(g, 1005);
		assertEquals("Kritikus út:   A C D", ShadowToast.getTextOfLatestToast());
		assertEquals(red + 2, count(g.layout, CriticalPathDrawLine.class));
	}

	// 12
	@Test
	public void infoExplainsTheBox() {
		menu();
		DrawGraph g = graph(2);
		// Button 1007 opens the dialog that labels the fields of a box.
		click(g, 1007);
		String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		for (String field : new String[] { "ES", "Dur", "EF", "LS", "Slack", "LF", "Piros" })
			assertTrue(field, shown.contains(field));
	}

	// 13
	@Test
	public void editedDataIsSavedAndCharted() throws Exception {
		menu();
		DrawGraph g = graph(2);
		click(g, 1002);
		// Button 1002 on the chart opens the edit screen for the same project.
		AdatModositas edit = (AdatModositas) follow(g);
		assertEquals("B,C", cell(edit, 42));
		// Id 14 is row 1, column 4; after button 1000 saves, A's stored duration and cell 16 both
		// become 9.
		type(edit, 14, "10");
		click(edit, 1000);
		assertEquals(9, db().getFolyamat(2, "A").getDur());
		assertEquals("9", cell(edit, 16));

		type(edit, 25, "17");
		// Id 25 is row 2, column 5; button 2000 saves it and opens the chart again for project 2.
		click(edit, 2000);
		assertEquals(17, db().getFolyamat(2, "B").getLr());
		DrawGraph again = (DrawGraph) follow(edit);
		assertEquals(2, again.id_f);
	}

	// 14
	@Test
	public void menuButtonGoesBackToMenu() throws Exception {
		menu();
		DrawGraph g = graph(1);
		click(g, 1003);
		assertTrue(follow(g) instanceof Menu);
	}

	// 15
	@Test
	public void allProjectsListsStoredIdsAndOpensThem() throws Exception {
		// Together with examples 1 to 3, ids 1 to 17 are stored, so the list rows 0 to 16 show
		// them in order.
		for (int id = 4; id <= 17; id++)
			db().addFolyamatXY(new Folyamatok(id, "A", "", 1, 2, 3, 10, 10));
		UserExamplesMenu all = (UserExamplesMenu) tap(menu(), 2);
		for (int i = 0; i < 17; i++)
			assertEquals(String.valueOf(i + 1), all.getListAdapter().getItem(i));
		DrawGraph g = (DrawGraph) tap(all, 16);
		assertEquals(17, g.id_f);
	}

	// 16
	@Test
	public void resetKeepsOnlyTheExamples() throws Exception {
		menu();
		db().addFolyamatXY(new Folyamatok(12, "A", "", 1, 2, 3, 10, 10));
		db().deleteFolyamat(db().getFolyamat(2, "D"));
		// Row 3 of the menu resets the data: project 12 is gone and D is back in project 2.
		Activity reset = tap(menu(), 3);
		assertEquals(Arrays.asList(1, 2, 3), db().getAllFoFolyamat());
		assertEquals(4, db().getFoFolyamat(2).size());
		assertEquals("Sikeres alapállapotba hozás!", ShadowToast.getTextOfLatestToast());
		assertTrue(follow(reset) instanceof Menu);
	}

	// 17
	@Test
	public void aboutShowsItsText() throws Exception {
		Activity about = tap(menu(), 4);
		assertTrue(texts(about.getWindow().getDecorView()).contains("CPM és PERT módszert demonstráló"));
	}

	// 18
	@Test
	public void helpShowsTheCsvFormat() throws Exception {
		Activity help = tap(menu(), 5);
		assertTrue(texts(help.getWindow().getDecorView()).contains("Egy példa rá: 9;D;B,C;4;5;20;400;200"));
	}

	// 19
	@Test
	public void exitGoesHomeAndEndsTheProcess() {
		Menu m = menu();
		// checkPermission allows everything, so installing and later removing this manager is
		// permitted; only checkExit throws, turning System.exit into an exception the test can
		// catch.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			SecurityException e = assertThrows(SecurityException.class, () -> shadowOf(m.getListView()).performItemClick(6));
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so later tests can run without this manager.
			System.setSecurityManager(null);
		}
		// Before exiting, the exit row starts the home screen and finishes the menu.
		Intent home = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(m.isFinishing());
	}

	// 20
	@Test
	public void olderExampleScreensFindTheirCriticalPaths() throws Exception {
		menu();
		Class<?>[] screens = { Example_1.class, Example_2.class, Example_3.class };
		String[] paths = { "Critical Path:  A D", "Critical Path:  A C D", "Critical Path:  A C E G H" };
		// Process names followed by their slacks in stored order; "ABCD 0100" means only B has
		// slack, 1.
		String[] slacks = { "ABCDEV 001000", "ABCD 0100", "ABCDEFGH 01010600" };
		Class<?>[] edits = { NewPERT.class, AdatModositas.class, AdatModositas.class };
		for (int i = 0; i < 3; i++) {
			// The older example screens compute the path on start, with no button needed.
			Activity e = start(screens[i].asSubclass(Activity.class), new Intent().putExtra("id", i + 1));
			assertEquals(paths[i], ShadowToast.getTextOfLatestToast());
			String names = "", slack = "";
			for (Folyamatok f : db().getFoFolyamat(i + 1)) {
				names += f.getFolyamat();
				slack += f.getSlack();
			}
			assertEquals(slacks[i], names + " " + slack);
			click(e, 1002);
			Activity edit = follow(e);
			assertEquals(edits[i], edit.getClass());
			if (i == 0) {
				List<Folyamatok> stored = db().getFoFolyamat(1);
				// Example 1 edits in NewPERT with one row per stored process: row n exists and row
				// n + 1 does not.
				assertTrue(edit.findViewById(stored.size() * 10 + 1) instanceof EditText);
				assertNull(edit.findViewById(stored.size() * 10 + 11));
				Folyamatok f = stored.get(0);
				String shown = "";
				for (int c : INPUT_COLUMNS)
					shown += cell(edit, 10 + c) + " ";
				assertEquals(f.getFolyamat() + " " + f.getFugges() + " " + f.getOpt() + " " + f.getVsz() + " " + f.getLr() + " " + f.getX() + " " + f.getY() + " ", shown);
			}
			// Button 1003 on an example screen returns to the examples list.
			click(e, 1003);
			assertTrue(follow(e) instanceof ExamplesMenu);
		}
	}

	@Test
	public void projectLongerThan99KeepsItsLatestTimes() {
		menu();
		Class<?>[] screens = { DrawGraph.class, Example_1.class, Example_2.class, Example_3.class };
		// Each pass stores A with duration (60 + 4 * 60 + 60) / 6 = 60 and a follower with 50, so
		// the project ends at 110, past 99.
		String ends = "DDDH"; // Example_2 and Example_3 end at a fixed name
		for (int i = 0; i < 4; i++) {
			db().addFolyamatXY(new Folyamatok(12 + i, "A", "", 60, 60, 60, 10, 10));
			db().addFolyamatXY(new Folyamatok(12 + i, ends.substring(i, i + 1), "A", 50, 50, 50, 200, 10));
			Activity screen = start(screens[i].asSubclass(Activity.class), new Intent().putExtra("id", 12 + i));
			if (screen instanceof DrawGraph)
				click(screen, 1006);
			assertTimes(12 + i, "A 0/60/0/60/0", ends.charAt(i) + " 60/110/60/110/0");
		}
	}

	@Test
	public void nonNumberIdGivesError() throws Exception {
		NewPERTMenu m = newProject("x", "2");
		// A non-numeric id gives the number error and starts nothing.
		click(m, 1000);
		assertAlert("Hiba", "Csak számokat adhatsz meg!");
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void emptyCellIsNotSaved() throws Exception {
		NewPERTMenu m = newProject("7", "1");
		click(m, 1000);
		NewPERT t = (NewPERT) follow(m);
		// Id 13 is row 1, column 3; leaving it empty blocks both saving and the chart.
		type(t, 13, "");
		t.MainLayout.performClick();
		click(t, 1000);
		assertAlert("Hiba", "Ures valamely mezo(k)!");
		click(t, 2000);
		assertNull(shadowOf(t).getNextStartedActivity());
		assertEquals(0, db().getFoFolyamat(7).size());

		menu();
		AdatModositas edit = start(AdatModositas.class, new Intent().putExtra("id", 2));
		// Id 23 is row 2, column 3 of project 2; an empty cell stops the save and the chart there
		// too.
		type(edit, 23, "");
		edit.MainLayout.performClick();
		click(edit, 2000);
		assertAlert("Hiba", "Ures valamely mezo(k)!");
		assertNull(shadowOf(edit).getNextStartedActivity());
	}

	@Test
	public void emptyTimeGivesError() {
		menu();
		// An empty time leaves the answer empty and raises the empty-field alert.
		assertEquals("", probability(graph(2), ""));
		assertAlert("Hiba", "Ures a mezo!");
	}

	@Test
	public void emptyRowOfAllProjectsGivesToast() throws Exception {
		UserExamplesMenu all = (UserExamplesMenu) tap(menu(), 2);
		// With only the examples stored, row 5 starts nothing and shows an error toast.
		shadowOf(all.getListView()).performItemClick(5);
		assertEquals("Hibas lehetoseget valasztottal ki!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(all).getNextStartedActivity());
	}
}
