import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.TextField;

public class FS
{
	// Appends a TextField to FW.F and returns its index.
	public static int field(String label, String text, int maxSize, int constraints)
	{
		return FW.F.append(new TextField(label, text, maxSize, constraints));
	}

	// Appends a Gauge to FW.F, interactive when interactive is not 0, and returns its index.
	public static int gauge(String label, int interactive, int maxValue, int value)
	{
		return FW.F.append(new Gauge(label, interactive!=0, maxValue, value));
	}

	// Returns the text of the TextField at index on FW.F.
	public static String text(int index)
	{
		return ((TextField)FW.F.get(index)).getString();
	}
}
