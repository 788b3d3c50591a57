/*
 * Stands in for an applet host, since none runs on Java 17: like a browser it creates the applet
 * with the no-argument constructor, hands it param0 through an AppletStub, and calls init() and
 * start(). Run after the build:
 *   java -cp target/classes examples/AppletHost.java [param0]
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

import javax.swing.JFrame;

public class AppletHost {
	public static void main(String[] args){
		PiAtan applet = new PiAtan();
		applet.setStub(new AppletStub(){
			public boolean isActive(){ return true; }
			public URL getDocumentBase(){ return null; }
			public URL getCodeBase(){ return null; }
			public String getParameter(String name){ return name.equals("param0") ? args[0] : null; }
			public AppletContext getAppletContext(){ return null; }
			public void appletResize(int width, int height){}
		});
		JFrame frame = new JFrame("AppletHost: PiAtan");
		frame.getContentPane().add(applet);
		frame.setSize(600, 500);
		applet.init();
		applet.start();
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
