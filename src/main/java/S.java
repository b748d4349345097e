import java.io.IOException;
import java.io.InputStream;

public class S
{
	// Opens a resource of the jar, such as "/base.txt".
	public static InputStream open(String name)
	{
		return S.class.getResourceAsStream(name);
	}

	public static void close(InputStream in) throws IOException
	{
		in.close();
	}

	// Returns the next line without "\n" or "\r\n", each byte one char, and "" at the end.
	public static String nl(InputStream in) throws IOException
	{
		StringBuffer line=new StringBuffer();
		int c=in.read();
		while((c!=-1)&(c!='\n'))
		{
			line.append((char)c);
			c=in.read();
		}
		if((line.length()>0)&&(line.charAt(line.length()-1)=='\r'))
		line.setLength(line.length()-1);
		return line.toString();
	}

	public static int parseInt(String text)
	{
		return Integer.parseInt(text);
	}

	public static int gc(String text, int pos)
	{
		return text.charAt(pos);
	}
}
