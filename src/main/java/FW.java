import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FW
extends MIDlet
implements CommandListener
{
	public static FW fw;
	public static Form F;
	public static Displayable CD;
	public static Command LC;

	public void startApp()
	{
		// After pauseApp the session of this MIDlet is still running, so no second one starts.
		if(fw==this)
		return;
		fw=this;
		M.T=new M();
		M.I=Image.createImage(M.T.getWidth(), M.T.getHeight());
		Display.getDisplay(this).setCurrent(M.T);
		CD=M.T;
		new Thread(M.T).start();
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}

	// M polls LC for the last command pressed and clears it.
	public void commandAction(Command c, Displayable d)
	{
		LC=c;
	}
}
