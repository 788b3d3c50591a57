/*
 * Computes decimal digits of π with Machin-type arctangent formulas in a Swing applet or window,
 * and shows the digits and how often each digit 0-9 appears. The chosen formula's terms
 * m·atan(1/x) are summed by atanv into the base-100000 limb array acc. normal() then carries acc
 * into proper limbs, and calc prints them five digits at a time while str5z tallies the digits. A
 * clicked calculation runs on its own thread through run2, while a thread started in init runs
 * run1 and shows the elapsed time whenever runFlag is 1. param0 controls how much is shown: the
 * digit table, the trend dialog Suii09, and inside that dialog the random-digit comparison and
 * scale switching.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.Border;

/*
 * Arctan公式を使った円周率π（パイ、パイ定数）の計算
 */

public class PiAtan extends JApplet implements Runnable {
	static String version = "[Ver 1.3]";
	static int appletMode = 1;
	static int param0 = 0;
	PiAtan pf          = this;
	JFrame jfr         = new JFrame();
	int    thNo        = 0;
	Thread th1         = null;
	Thread th2         = null;
	/**
	 * Capacity of acc and work in limbs; each limb holds l10 = 5 decimal digits, and calc caps the
	 * limb count at ND-3.
	 */
	final int  ND      = 10*100000+10;
	final int  L10V    = 5;
	final int  NT      = 100000;      // 出現率推移を記録する最大桁数
	double x;
	double p10;
	double invP10;
	int    id;
	int    nn;
	int    m;
	int    n2;
	int    l10;
	/**
	 * Fixed-point sum: acc[1] is the integer part and acc[2..n2] are base-100000 fraction limbs,
	 * most significant first; index 0 is unused.
	 */
	int [] acc         = new int [ND+1];
	/**
	 * The current power m/x^(2t+1), in the same layout as acc.
	 */
	int [] work        = new int [ND+1];
	/**
	 * Number of rows of idata each formula uses; the remaining rows are zero padding.
	 */
	int [] termCounts  = { 2, 3, 3, 4, 4, 4, 4, 4 };
	int [][][] idata   = {    // π = Σ m*atan(1/x)
		{{ 16,   5},{ -4, 239},{  0,   0},{   0,      0}}, //  1. Machin
		{{ 48,  18},{ 32,  57},{-20, 239},{   0,      0}}, //  2. Gauss
		{{ 32,  10},{ -4, 239},{-16, 515},{   0,      0}}, //  3. Klingenstierna
		{{176,  57},{ 28, 239},{-48, 682},{  96,  12943}}, //  4. Stoemer
		{{ 88,  28},{  8, 443},{-20,1393},{ -40,  11018}}, //  5. Escott
		{{ 48,  49},{128,  57},{-20, 239},{  48, 110443}}, //  6. Takano
		{{ 96,  36},{ 32,  57},{-20, 239},{ -48,  23382}}, //  7. Murata
		{{ 96,  43},{ 80,  57},{-48, 117},{ -20, 239}   }, //  8. Shibata
	};
	int[] digitCounts  = new int[10];
	/**
	 * digitCountsHist[d][n] is how many times digit d occurs among the first n decimals, filled
	 * only at the counts that calc records.
	 */
	int[][] digitCountsHist = new int[10][NT+1];
	int runFlag=0;
	long t0;
	JPanel p1           = new JPanel();
	JLabel labK         = new JLabel("Arctan公式の種類",JLabel.CENTER);
	JLabel labN         = new JLabel("計算桁数（小数点以下）",JLabel.CENTER);
	JPanel pCalc        = new JPanel();
	JButton btnC        = new JButton("計　算");
	JButton btnT        = new JButton("");
	Object[] itemK      = {
		"マチン（Machin）",
		"ガウス（Gauss）",
		"ｸﾘﾝｹﾞﾝｼｪﾙﾅ（Klingenstierna）",
		"シュテルマー（Stoemer）",
		"エスコット（Escott）",
		"高野（Takano）",
		"村田（Murata）",
		"柴田（Shibata）",
	};
	JComboBox<Object> cbK = new JComboBox<>(itemK);
	Object[] itemN      = {"50", "100", "200", "500",
						   "1000", "2000", "5000", "10000", "20000", "50000"};
	JComboBox<Object> cbN = new JComboBox<>(itemN);
	JButton btnR        = new JButton("0-9出現率推移表示");
	JPanel p2           = new JPanel();
	JTextPane tp        = new JTextPane();
	JPanel p3          	= new JPanel();
	JLabel[] lab0       = new JLabel[11];
	JLabel[] lab1       = new JLabel[11];
	JLabel[] lab2       = new JLabel[11];
	Border border1      = BorderFactory.createLineBorder(Color.GREEN, 1);
	Border border2      = BorderFactory.createLineBorder(Color.ORANGE, 1);
	DecimalFormat df3   = new DecimalFormat("0.000");

	public static void main(String[] args){
		appletMode = 0;   // Application Mode
		if(args.length > 0) param0 = Integer.parseInt(args[0]);
		JFrame frame = new JFrame("PiAtan: Atan公式によるπ計算 " + version);
		frame.getContentPane().add(new PiAtan("Win"));
		frame.setSize(600, 500);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	
	public PiAtan(){ super(); }
	public PiAtan(String s){ init(); }
	public void init(){
		// In applet mode param0 comes from the page parameter; main sets appletMode to 0 and
		// reaches init through the one-argument constructor instead.
		if(appletMode == 1) param0 = Integer.parseInt(getParameter("param0"));
		Container c = getContentPane(); 
		c.setLayout(new BorderLayout());
			p1.setLayout(new GridLayout(2,3));
			p1.add(labK);
				setBF1(labK);
			p1.add(labN);
				setBF1(labN);
			pCalc.setLayout(new GridLayout(1,2));
			pCalc.add(btnC);
			pCalc.add(btnT);
			p1.add(pCalc);
			p1.add(cbK);
				cbK.setMaximumRowCount(itemK.length);
			p1.add(cbN);
				cbN.setEditable(true);
			if(param0 > 1) p1.add(btnR);
			c.add(p1,"North");
			p1.setBorder(border2);
			p2.setLayout(new GridLayout(1,1));
			tp.setFont(new Font("Monospaced", Font.PLAIN, 14));
			JScrollPane sp = new JScrollPane(tp);
			p2.add(sp);
			c.add(p2);
			p2.setBorder(border2);
			p3.setLayout(new GridLayout(3,11));
			lab0[0] = new JLabel("数字",JLabel.CENTER);
				lab0[0].setToolTipText("小数点以下の数字と、その出現頻度");
			lab1[0] = new JLabel("頻度",JLabel.CENTER);
			lab2[0] = new JLabel("％",JLabel.CENTER);
			for (int i = 1; i < 11; i++) {
				lab0[i] = new JLabel("" + (i-1),JLabel.RIGHT);
				lab1[i] = new JLabel("0",JLabel.RIGHT);
				lab2[i] = new JLabel("0",JLabel.RIGHT);
			}
			for (int i = 0; i < 11; i++) {
				p3.add(lab0[i]);
				setBF1(lab0[i]);
			}
			for (int i = 0; i < 11; i++) {
				p3.add(lab1[i]);
				setBF1(lab1[i]);
			}
			for (int i = 0; i < 11; i++) {
				p3.add(lab2[i]);
				setBF1(lab2[i]);
			}
			if(param0 > 0) c.add(p3,"South");
			p3.setBorder(border2);
		ActionListener listener = new ActionListener(){
			public void actionPerformed(ActionEvent e){
				Object s=e.getSource();
				if(s == btnC){
					// The button is disabled here, before a second click can reach it, and stays so
					// until run2 ends, so only one calculation fills acc at a time.
					btnC.setEnabled(false);
					thNo = 2;
					th2  = new Thread(pf);
					th2.start();
				}
				// The dialog is modal, so this call returns only after it is closed.
				if(s == btnR) new Suii09();
				if(s == cbK)  id = cbK.getSelectedIndex();
				// The combo box is editable, so typed text reaches here; text that is not an
				// integer makes parseInt throw, and nn keeps its previous value.
				if(s == cbN)  nn = Integer.parseInt((String)cbN.getSelectedItem());
				repaint();
		}};
		btnC.addActionListener(listener);
		btnR.addActionListener(listener);
		cbK.addActionListener(listener);
		cbN.addActionListener(listener);
		id = 0;
		nn = Integer.parseInt((String)cbN.getSelectedItem());
		thNo = 1;
		th1 = new Thread(pf);
		th1.start();
		repaint();
	}

	/**
	 * Adds m·atan(1/x) to acc through the series m/x − m/(3x³) + m/(5x⁵) − …. work holds
	 * m/x^(2t+1) and is divided by x² for each term; each term is then divided by 2t+1 and added
	 * with alternating sign, using long division limb by limb from the top with the remainder
	 * times 100000 carried down.
	 */
	void atanv(){
		double xx, xi; int m0, k, t, ip;
		xx = x*x;
		xi = 1.0/xx;
		// Number of terms until x^(2t) passes 10^(5·n2); e.g. Machin at 50 digits has n2 = 13,
		// giving 65/log10(25) = 46 terms for x = 5 and 65/log10(57121) = 13 for x = 239.
		m0 = (int)(n2*l10/(Math.log(xx)/Math.log(10.0)));
		for (k = 2; k <= n2; k++) work[k] = 0;
		// Starting from the integer m in the integer limb makes the first division yield m/x.
		// Math.floor keeps each quotient a floor, so m = -4 with x = 239 gives a leading -1 limb
		// with nonnegative lower limbs.
		work[1] = m;
		{
			double next=0.0;
			for (k = 1; k <= n2; k++) {
				double current = work[k] + next*p10;
				double quo = Math.floor(current/x);
				next = current - quo*x;
				work[k]= (int)quo;
				acc[k] += work[k];
			}
		}
		ip  = 1;
		int tn = -1;
		for (t = 1; t <= m0; t++) {
			double next=0.0;
			double rem=0.0;
			// xi and xi2 are reciprocals, so each division is a multiply and floor, and the
			// remainder is then recomputed with the divisor itself.
			double div=2*t+1;
			double xi2 = 1.0/div;
			// Two long divisions run together in one pass: work is divided by x², and each new
			// quotient limb is then divided by 2t+1 with its own remainder in next.
			for (k = ip; k <= n2; k++) {
				double current = work[k] + rem*p10;
				double quo = Math.floor(current*xi);
				rem = current - quo*xx;
				work[k]= (int)quo;
				current = quo + next*p10;
				quo = Math.floor(current*xi2);
				next = current - quo*div;
				acc [k]+= tn*quo;
			}
			// Leading zero limbs of work stay zero under later divisions, so ip skips up to two of
			// them per term to shorten the pass.
			if (work[ip] == 0) {
				ip++;
				if (work[ip] == 0) ip++;
			}
			tn = -tn;
		}
	}

	void calc(){
		int k;
		// cbK and cbN may change while this runs, so the formula and the digit count are read once.
		int id = this.id;
		int nn = this.nn;

		tp.setText("");
		l10 = L10V;
		p10 = Math.pow(10.0,l10);
		invP10 = 1.0/p10;
		// nn/l10 is integer division, so the digit count is rounded down to a multiple of 5; e.g.
		// 52 becomes 50 with t1 = 10.
		double t1 = nn/l10;
		if (t1 >= ND-3) t1 = ND-3;
		nn = (int)t1*l10;
		this.nn = nn;      // the trend dialog reads the count that was computed
		// Three extra limbs: the integer part plus two limbs below the printed ones, which are
		// computed but never shown.
		n2 = (int)t1+3;
		for(k = 1; k <= n2 ; k++) acc[k] = 0;
		for(k = 0; k <  10 ; k++) digitCounts[k] = 0;  // 数字の出現頻度
		for(k = 0; k <  termCounts[id]; k++){
			m = idata[id][k][0];
			x = idata[id][k][1];
			atanv();
		}
		normal();
		StringBuffer s1 = new StringBuffer("  Pi = 3.");
		int ib=2;
		// Prints limbs 2..n2-2, which is nn digits, ten limbs (50 digits) per line, each line
		// prefixed by the position of its first digit: 1, 51, 101, and so on.
		while (ib <= n2-2) {
			int ib2=ib+9;
			if (ib2 > n2-2) ib2 = n2-2;
			s1.append("\n " + str5s((ib-2)*l10+1) + ":  ");
			for (int i = ib; i <= ib2; i+=2) {
				// str5z counts digits as it formats, so each limb must pass through it exactly
				// once per run for digitCounts to total nn.
				s1.append(str5z(acc[i]) + (i < ib2 ? str5z(acc[i+1]) : "")+ " ");
				// After the pair (i, i+1) the tally covers i*5 digits, e.g. 10 at i=2, and after a last
				// limb that stands alone (i-1)*5, which is nn. i is always even, so the history is
				// filled at multiples of 10 and at nn, where the trend dialog starts.
				int nd = (i < ib2 ? i : i-1)*l10;
				if(param0 > 1 && nd <= NT){
					for(int j=0; j<=9; j++) digitCountsHist[j][nd] = digitCounts[j];
				}
			}
			ib += 10;
		}
		tp.setText(new String(s1));
		for(k = 1; k < 11; k++){
			lab1[k].setText("" + digitCounts[k-1]);
			lab2[k].setText("" + df3.format(digitCounts[k-1] * 100.0 / nn));
		}
	}

	/**
	 * The first pass runs from the lowest limb upward and moves floor(acc[i]/100000) into the next
	 * higher limb; Math.floor makes negative limbs borrow, e.g. −3 becomes 99997 and 1 is taken
	 * from the limb above. The second pass pulls any limb still outside [0, 100000) back by one
	 * step.
	 */
	void normal(){
		double t, next;
		int i;
		i = n2;
		while(i >= 2) {
			t = acc[i];
			next = Math.floor(t*invP10);
			acc[i-1]+= next;
			acc[i]  = (int)(t - next*p10);
			i--;
		}
		i = n2;
		while (i >= 2) {
			if (acc[i] >= p10) {
				acc[i] -= p10;
				acc[i-1]++;
			}
			if (acc[i] < 0) {
				acc[i] += p10;
				acc[i-1]--;
			}
			i--;
		}
	}

	/**
	 * Both threads share this Runnable; thNo is set just before each start, and that value picks
	 * the loop.
	 */
	public void run(){
		if(thNo == 1) run1();
		else run2();
	}
	
	public void run1(){
		boolean timeView = true;
		while(timeView){
			try{ Thread.sleep(100);
			} catch (InterruptedException e) {}
			if(runFlag==1){
				Date tm;
				tm = new Date();
				long t1 = tm.getTime() - t0;
				String s = t1 + " ms";
				btnT.setText(s);
				repaint();
			}
		}
	}
	
	/**
	 * Times one calculation; runFlag lets run1 show the running time meanwhile, and the final time
	 * is written once calc returns.
	 */
	public void run2(){
		Date tm = new Date();
		t0 = tm.getTime();
		runFlag=1;
		calc();
		runFlag=0;
		btnC.setEnabled(true);
		tm = new Date();
		long t1 = tm.getTime() - t0;
		String s = t1 + " ms";
		btnT.setText(s);
	}

	public void setBF1(JLabel label){
		label.setBorder(BorderFactory.createLineBorder(Color.GREEN, 1));
		label.setForeground(Color.BLUE);
	}
	
	/**
	 * Right-aligns x in five characters, e.g. 51 becomes "   51".
	 */
	String str5s(int x){
	    String s = "     " + x;
	    int k = s.length()-5;
	    return s.substring(k);
	}
	
	/**
	 * Zero-pads to five digits, e.g. 314 becomes "00314", and as a side effect adds each of the
	 * five digits to digitCounts.
	 */
	String str5z(int x){
		String s = "00000" + x;
		int k = s.length()-5;
		int i;
		for(int j=0; j<5; j++){
			i = Integer.parseInt(s.substring(k+j, k+j+1));
			digitCounts[i]++;
		}
		return s.substring(k);
	}
	
	/**
	 * Modal dialog that plots each digit's percentage against the number of decimals on a log axis
	 * from 10 to 100000. The data comes from digitCountsHist, or from a freshly drawn random
	 * sequence after the random button. A header strip shows the percentages at shownN and lets
	 * digits be hidden.
	 */
	class Suii09 extends JDialog{
		JPanel buttonPanel = new JPanel();
		JButton btnPi      = new JButton("円周率πの数字列に現れる 0-9 の出現率");
		JButton btnRa      = new JButton("一様乱数の数字列に現れる 0-9 の出現率");
		JPanel plotPanel   = new JPanel();
		int kind=0;                  // 0:π, 1:乱数
		/**
		 * Layout values are set by paint1 and read by the mouse handlers, so clicks act on the
		 * last painted size.
		 */
		int w, h, x0, y0, dx, dy, xpos, ypos, hidden[] = new int[10];  // hidden:0=表示
		int shownN=Math.min(nn,NT);
		int scaleIndex=2;            // 0:9-11, 1:5-15, 2:0-20(default), 3:0-100
		double[] yBottom = { 9, 5, 0, 0};
		double[] yTop    = {11,15,20,100};
		double ten  = 10.0;
		Color baseColor;

		/**
		 * Same layout as digitCountsHist: cumulative counts per digit after n random digits.
		 */
		int[][] digitCountsRandom = new int[10][NT+1];
		Color[] colors = {
			Color.ORANGE,
			Color.MAGENTA,
			Color.GREEN,
			Color.GRAY,
			Color.CYAN,
			Color.YELLOW,
			Color.RED,
			Color.BLUE,
			Color.PINK,
			new Color(0xCC,0x00,0x00)
		};

		public Suii09(){
			super(jfr, "円周率πの小数点以下の数字列に現れる各数字0-9の出現率推移",true);
				this.setSize(700, 400);
				Container c = getContentPane(); 
				c.setLayout(new BorderLayout());
				buttonPanel.setLayout(new GridLayout(1,2));
					buttonPanel.add(btnPi);
					buttonPanel.add(btnRa);
				if(param0 > 2) c.add(buttonPanel,"North");	
				ActionListener listener = new ActionListener(){
					public void actionPerformed(ActionEvent e){
						Object s = e.getSource();
						if(s == btnPi){
							kind = 0;
							btnPi.setBackground(Color.GREEN);
							btnRa.setBackground(baseColor);
						}
						if(s == btnRa){
							kind = 1;
							createRa();
							btnPi.setBackground(baseColor);
							btnRa.setBackground(Color.GREEN);
						}
					repaint();
				}};
				btnPi.addActionListener(listener);
				btnRa.addActionListener(listener);
			plotPanel = new JPanel() {
				public void paint(Graphics g) {
					super.paint(g);
					w = getWidth();
					h = getHeight();
					if(kind == 0) paint1(g, digitCountsHist);
					else          paint1(g, digitCountsRandom);
				}
			};
				c.add(plotPanel);
				plotPanel.addMouseListener( new MouseAdapter(){
					public void mouseClicked(MouseEvent e){
						xpos=e.getX(); ypos=e.getY();
						// With param0 above 2, a click in the left margin cycles the y scale
						// through the four ranges.
						if( param0 > 2 && xpos < dx){
							scaleIndex++;
							if(scaleIndex>3) scaleIndex=0;
						}
						// The header is split into 12 equal cells: cell 0 shows the digit count,
						// cell 1 toggles all digits, and cells 2..11 toggle digits 0..9; e.g. a
						// click in cell 5 sets xpos to 3.
						if(xpos > dx+(w-2*dx)/12 && xpos < w-dx && ypos>0 && ypos<dy){
							if(xpos > dx+(w-2*dx)/12*2){
								xpos = (xpos-dx-(w-2*dx)/12*2)*12/(w-2*dx);
								if(xpos<0) xpos=0;
								if(xpos>9) xpos=9;
								hidden[xpos] = 1-hidden[xpos];
							}else{
								for(int j=0; j<10; j++) hidden[j]=1-hidden[j];
							}
						}
						repaint();
				}});
				plotPanel.addMouseMotionListener(new MouseMotionAdapter(){
					public  void  mouseMoved(MouseEvent e){
						xpos=e.getX(); ypos=e.getY();
						if(xpos > dx && xpos < w-dx && ypos > dy && ypos < h-dy){
							// Inverts the log axis, mapping the x offset to 10^(1+4·fraction), so
							// the middle of the plot gives 1000. Rounding down to a multiple of 10
							// hits the counts where history is recorded, and since xpos > dx the
							// result is at least 10, so the header percentage never divides by
							// zero.
							shownN = (int)(ten*Math.pow(ten,(xpos-dx)*4.0/(w-2*dx))+0.5);
							shownN = shownN/10*10;
							if(shownN > nn) shownN = nn;
							if(shownN > NT) shownN = NT;
							repaint();
					}}
				});
			btnPi.setBackground(Color.GREEN);
			baseColor = btnRa.getBackground();
			this.setVisible(true);
		}

		/**
		 * Builds cumulative counts for min(nn, NT) random digits: each step copies the previous
		 * counts and adds one to a random digit, while row 0 stays zero. The seed is the current
		 * time, so each press draws a new sequence.
		 */
		public void createRa(){
			Random rand = new Random();
			rand.setSeed(new Date().getTime());
			int i,j,k;
			for(i=1; i<=Math.min(nn,NT); i++){
				for(j=0; j<10; j++) digitCountsRandom[j][i] = digitCountsRandom[j][i-1];
				k = rand.nextInt(10);
				digitCountsRandom[k][i]++;
			}
		}
		
		public void paint1(Graphics g, int[][] counts){
			// dx is 1/15 of the width and dy 1/10 of the height; the plot area is w−2dx by h−2dy,
			// with y0 at its vertical middle.
			dx = w/15;
			dy = h/10;
			x0 = dx;
			y0 = h/2;
			int j2=0,k2=0,j3=0,k3=0;
			// 21 horizontal grid lines; every fifth is labelled with the percentage, from yTop at
			// the top to yBottom at the bottom.
			for(int j=0; j<=20; j++){
				j3 = y0+(h-2*dy)*(j-10)/20;
				g.setColor(new Color(0xCC,0xCC,0xCC));
				if(j%5 == 0){
					g.setColor(Color.BLACK);
					double t2 =  yTop[scaleIndex]+(yBottom[scaleIndex]-yTop[scaleIndex])*j/20.0;
					g.drawString(""+t2, 5, j3+5);
				}
				g.drawLine(x0, j3, w-dx, j3);
			}
			for(int j=0; j<=40; j++){
				// tm is the digit count divided by 10, so with log10(tm)/4 a count of 10 sits at
				// the left edge and 100000 at the right; the labels at multiples of 10 for j show
				// 10 through 100000.
				double tm = (j%10+1)*Math.pow(10,j/10);
				j3 = x0 + (int)((w-2*dx)*Math.log10(tm)/4.0 + 0.5);
				g.setColor(new Color(0xCC,0xCC,0xCC));
				if(j%10 == 0){
					g.setColor(Color.BLACK);
					g.drawString(""+(int)(Math.pow(ten,1+j/10)+0.5), 
					             j3-12, h-dy/2);
				}
				g.drawLine(j3, dy, j3, h-dy);
			}
			g.drawString("(%)", dx/2, dy/2);
			g.drawString(" 桁数", w-dx, h-2);
			for(int i=0; i<10; i++){
				if(hidden[i]==0){
					g.setColor(colors[i]);
					// Curves start at 30 and step by 10, the counts at which history exists. j3/k3
					// keep the previous point, and the j>30 test skips drawing at the first point
					// because they still hold values from the grid loop.
					for(int j=30; j<=Math.min(nn,NT); j+=10){
						j2 = x0 + (int)((w-2*dx)*Math.log10(j/ten)/4.0+0.5);
						// The middle of the y range is mapped to y0 and the whole range spans
						// h−2dy; e.g. on the default 0–20 scale, 10 % lands at y0 and 20 % at dy.
						k2 = y0 - (int)((h-2*dy)*(counts[i][j]*100.0/j - (yTop[scaleIndex]+yBottom[scaleIndex])/2.0)
						                /(yTop[scaleIndex]-yBottom[scaleIndex]) + 0.5);
						if(j>30) g.drawLine(j3, k3, j2, k2);
						j3 = j2; k3 = k2;
				}}
		 	}
			// ボタン
			g.setColor(Color.WHITE);
				g.fillRect(dx,               1, w-2*dx,         dy-2);
			g.setColor(Color.BLUE);
				g.drawRect(dx,               1, w-2*dx,         dy-2);
				g.drawRect(dx,               1, w-2*dx,         dy/2-1);
				g.drawString(" 桁数",        dx+2, dy/2-1);
				g.drawString(" "+shownN,     dx+2, dy-2);
				// The cell width (w−2dx)/12 matches the click test in mouseClicked.
				g.drawLine(dx+(w-2*dx)/12,   1, dx+(w-2*dx)/12, dy-2);
				g.drawString("　数字",       dx+(w-2*dx)/12 +2, dy/2-1);
				g.drawString("　　％",       dx+(w-2*dx)/12 +2, dy-2);
				for(int i=0; i<10; i++){
					g.setColor(Color.BLUE);
					j3 = dx + (w-2*dx)*(i+2)/12;
					g.drawLine(j3, 1, j3, dy-2);
					g.setColor(colors[i]);
					g.drawString(""+i, j3+(w-2*dx)/12/2, dy/2-1);
					if(hidden[i] == 0){
						g.drawString("" + df3.format(counts[i][shownN]*100.0/shownN), 
							j3+(w-2*dx)/12/5, dy-2);
				}}
		}
		
	}
}
