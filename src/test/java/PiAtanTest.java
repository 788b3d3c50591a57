/*
 * JUnit tests that drive PiAtan through its static mode fields and its package-visible components.
 * start() sets appletMode and param0 as main() does before building the window, and compute()
 * picks a formula and digit count, clicks the calculate button and joins the calculation thread
 * th2, so results are read only after it ends. The checks compare the text area, the digit-count
 * labels and the count history with fixed values. Because appletMode and param0 are static and
 * shared, each test sets them before it constructs a PiAtan.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AppletStub;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.Test;

/*
 * PiAtanのテスト（Xvfb上で xvfb-run -a mvn -B package）
 */
public class PiAtanTest {
	/**
	 * The expected first row of the result text for 50 digits: a row label followed by five groups
	 * of ten digits.
	 */
	static final String PI50 = "1:  1415926535 8979323846 2643383279 5028841971 6939937510";

	// main() と同じ組み立て
	static PiAtan start(int level){
		PiAtan.appletMode = 0;
		PiAtan.param0 = level;
		return new PiAtan("Win");
	}

	// cbK, cbN で選び、計算ボタンを押して計算スレッドの終了を待つ
	static PiAtan compute(PiAtan p, int formula, String digits) throws InterruptedException {
		p.cbK.setSelectedIndex(formula);
		p.cbN.setSelectedItem(digits);
		p.btnC.doClick();
		p.th2.join();
		return p;
	}

	/**
	 * Index 0 is skipped, so only the labels for digits 0 to 9 are joined; trim drops the leading
	 * space.
	 */
	static String row(JLabel[] labels){
		String s = "";
		for (int k = 1; k < 11; k++) s += " " + labels[k].getText();
		return s.trim();
	}

	/**
	 * Gives the ten digit counts stored at position n; the test below shows that position 50
	 * equals the label counts after 50 digits.
	 */
	static String column(int[][] counts, int n){
		String s = "";
		for (int j = 0; j < 10; j++) s += " " + counts[j][n];
		return s.trim();
	}

	/**
	 * Dispatches a one-click event straight to the plot panel, so no real pointer or focus is
	 * needed.
	 */
	static void mouse(PiAtan.Suii09 d, int id, int x, int y){
		d.plotPanel.dispatchEvent(new MouseEvent(d.plotPanel, id, 0, 0, x, y, 1, false));
	}

	@Test
	public void everyFormulaGivesPi() throws Exception {
		PiAtan p = start(0);
		String first = null;
		// Every one of the eight formulas must match the first formula's 10000-digit text exactly.
		for (int k = 0; k < 8; k++) {
			assertTrue(compute(p, k, "50").tp.getText().contains(PI50));
			String text = compute(p, k, "10000").tp.getText();
			if (first == null) first = text;
			assertEquals(first, text);
		}
		assertTrue(first.trim().endsWith("5256375678"));
		compute(p, 0, "55");                   // 5桁の組が奇数個
		assertTrue(p.tp.getText().trim().endsWith("51:  58209"));
		assertEquals("3 5 6 8 4 6 4 4 6 9", row(p.lab1));
		// Percentages are count divided by 55 digits, e.g. 3/55·100 = 5.455.
		assertEquals("5.455 9.091 10.909 14.545 7.273 10.909 7.273 7.273 10.909 16.364", row(p.lab2));
	}

	@Test
	public void calculateButtonShowsElapsedTime() throws Exception {
		PiAtan p = start(0);
		synchronized (p.getTreeLock()) {       // 計算スレッドを待たせたまま二度押す
			p.btnC.doClick();
			Thread first = p.th2;
			p.btnC.doClick();
			// The second click during a running calculation must not replace th2.
			assertSame(first, p.th2);
		}
		p.th2.join();
		assertTrue(p.btnC.isEnabled());
		// After the thread ends, the button is enabled again and btnT holds the elapsed time, such
		// as "42 ms".
		assertTrue(p.btnT.getText().matches("\\d+ ms"));
		assertTrue(p.tp.getText().contains(PI50));
	}

	@Test
	public void digitTableCountsTheDigits() throws Exception {
		PiAtan p = compute(start(1), 0, "10000");
		// The counts sum to 10000, so each percentage is the count divided by 100.
		assertEquals("968 1026 1021 974 1012 1046 1021 970 948 1014", row(p.lab1));
		assertEquals("9.680 10.260 10.210 9.740 10.120 10.460 10.210 9.700 9.480 10.140", row(p.lab2));
		p = start(1);                          // 計算中に公式と桁数を変えても、押した時の選択で計算する
		p.cbN.setSelectedItem("10000");
		p.btnC.doClick();
		while (p.x == 0) Thread.sleep(1);      // 最初の項の計算に入るまで待つ
		// These changes come after the run started, so the counts below must equal the first
		// run's.
		p.cbK.setSelectedIndex(7);
		p.cbN.setSelectedItem("50");
		p.th2.join();
		assertEquals("968 1026 1021 974 1012 1046 1021 970 948 1014", row(p.lab1));
		assertEquals("9.680 10.260 10.210 9.740 10.120 10.460 10.210 9.700 9.480 10.140", row(p.lab2));
	}

	@Test
	public void param0LevelsShowTableAndTrendButton(){
		PiAtan p = start(0);
		// Level 0 adds neither the table panel nor the trend button; level 2 adds both.
		assertNull(p.p3.getParent());
		assertNull(p.btnR.getParent());
		p = start(2);
		assertNotNull(p.p3.getParent());
		assertNotNull(p.btnR.getParent());
	}

	@Test
	public void trendRecordsCountsEveryTenDigits() throws Exception {
		PiAtan p = compute(start(2), 0, "50");
		// The first ten digits 1415926535 give two 1s, three 5s, and one each of 2, 3, 4, 6 and 9.
		assertEquals("0 2 1 1 1 3 1 0 0 1", column(p.digitCountsHist, 10));
		assertEquals(row(p.lab1), column(p.digitCountsHist, 50));
		compute(p, 0, "55");                   // 5桁の組が奇数個でも nn 桁で記録する
		assertEquals(row(p.lab1), column(p.digitCountsHist, 55));
	}

	@Test
	public void trendDialogFollowsPointerAndClicks() throws Exception {
		PiAtan p = compute(start(3), 0, "2000");
		new Thread(p.btnR::doClick).start();   // モーダルなので別スレッドで開く
		PiAtan.Suii09 d = null;
		while (d == null || d.dx == 0) {       // 表示され描画されるまで待つ
			Thread.sleep(50);
			for (Window w : Window.getWindows()) if (w instanceof PiAtan.Suii09 && w.isShowing()) d = (PiAtan.Suii09) w;
		}
		// The plot spans the width between the two dx margins, so its middle maps to digit 1000 of
		// 2000.
		int plotWidth = d.w - 2 * d.dx;
		mouse(d, MouseEvent.MOUSE_MOVED, d.dx + plotWidth / 2, d.h / 2);
		assertEquals(1000, d.shownN);
		mouse(d, MouseEvent.MOUSE_MOVED, d.w - d.dx - 1, d.h / 2);
		assertEquals(2000, d.shownN);
		mouse(d, MouseEvent.MOUSE_CLICKED, d.dx + plotWidth * 7 / 24, d.dy / 2);  // 数字1の欄
		mouse(d, MouseEvent.MOUSE_CLICKED, d.dx + plotWidth * 3 / 24, d.dy / 2);  // 全数字の欄
		// Only digit 1 ends with a 0 flag; every other digit is set to 1.
		assertEquals("[1, 0, 1, 1, 1, 1, 1, 1, 1, 1]", Arrays.toString(d.hidden));
		mouse(d, MouseEvent.MOUSE_CLICKED, d.dx / 2, d.h / 2);
		// Clicks in the left margin step scaleIndex, which goes to 3 and then back to 0.
		assertEquals(3, d.scaleIndex);
		mouse(d, MouseEvent.MOUSE_CLICKED, d.dx / 2, d.h / 2);
		assertEquals(0, d.scaleIndex);
		d.btnRa.doClick();
		// At every position i, the ten random counts must add up to exactly i digits.
		for (int i = 0; i <= 2000; i++) {
			int sum = 0;
			for (int j = 0; j < 10; j++) sum += d.digitCountsRandom[j][i];
			assertEquals(i, sum);
		}
		d.dispose();
	}

	@Test
	public void appletStartReadsParam0FromItsHost(){
		PiAtan.appletMode = 1;
		PiAtan.param0 = 3;                     // init() が param0 をホストから読み直す
		PiAtan p = new PiAtan();
		// The proxy stub answers "1" for param0 and null for everything else, so init() replaces
		// the preset 3 with level 1.
		p.setStub((AppletStub) Proxy.newProxyInstance(AppletStub.class.getClassLoader(), new Class<?>[] { AppletStub.class },
			(stub, method, args) -> method.getName().equals("getParameter") && args[0].equals("param0") ? "1" : null));
		p.init();
		assertNotNull(p.p3.getParent());
		assertNull(p.btnR.getParent());
	}
}
