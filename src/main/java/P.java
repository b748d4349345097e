import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// Sound for M. Each call returns -1 when it succeeded and 0 when it did not.
public class P
{
	public static Player player;

	// Creates the player for a resource of the jar, closing the one before it.
	public static int load(String resource, String type)
	{
		try
		{
			if(player!=null)
			player.close();
			player=Manager.createPlayer(P.class.getResourceAsStream(resource), type);
			return -1;
		}
		catch(Exception e)
		{
			return 0;
		}
	}

	public static int loop(int count)
	{
		try
		{
			player.setLoopCount(count);
			return -1;
		}
		catch(Exception e)
		{
			return 0;
		}
	}

	public static int play()
	{
		try
		{
			player.start();
			return -1;
		}
		catch(Exception e)
		{
			return 0;
		}
	}
}
