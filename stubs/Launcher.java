// Not part of the MIDlet: the start of MicroEmulator's window (org.microemu.app.Main) for this
// project, with a work-around for a defect of the host. MicroEmulator 2.0.4 focuses a Form's first
// focusable item only when it shows a Form whose items already exist, and when the current
// Displayable is shown again it runs hideNotify after showNotify. M shows its query form before it
// appends the fields, so that Form is left with focusItemIndex -1 (keys go nowhere) or -2 (the next
// key throws in Form.keyPressed and the event thread dies). On a phone the first field has the
// cursor. This runs Main with the arguments given and, every 100 ms, gives such a Form that focus the
// way MicroEmulator's own Form.showNotify does, on MicroEmulator's event thread.
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.Screen;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Main;

public class Launcher
{
	public static void main(String[] args) throws Exception
	{
		Main.main(args);
		final Field focus=Form.class.getDeclaredField("focusItemIndex");
		final Method show=Form.class.getDeclaredMethod("showNotify");
		final Method repaint=Screen.class.getDeclaredMethod("repaint");
		Method focusable=Item.class.getDeclaredMethod("isFocusable");
		focus.setAccessible(true);
		show.setAccessible(true);
		repaint.setAccessible(true);
		focusable.setAccessible(true);
		while(true)
		{
			Thread.sleep(100);
			// While a MIDlet starts, its MIDletAccess can be there before its DisplayAccess. Each is
			// read once, so the check and the use see the same one.
			MIDletAccess access=MIDletBridge.getMIDletAccess();
			DisplayAccess display=(access==null)?null:access.getDisplayAccess();
			Displayable current=(display==null)?null:display.getCurrent();
			if(!(current instanceof Form))
			continue;
			final Form form=(Form)current;
			boolean any=false;
			for(int i=0;i<form.size();i++)
			any|=((Boolean)focusable.invoke(form.get(i))).booleanValue();
			if(!any||(focus.getInt(form)>=0))
			continue;
			Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable()
			{
				public void run()
				{
					try
					{
						if(focus.getInt(form)<0)
						{
							focus.setInt(form, -2);
							show.invoke(form);
							repaint.invoke(form);
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}
}
