import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

// Runs the real MIDlet in MicroEmulator's headless emulator and presses its commands as the phone does.
public class MTest
{
	@BeforeClass
	public static void start()
	{
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FW"});
	}

	@Test
	public void startShowsQueryForm() throws Exception
	{
		Form form = queryForm();
		assertEquals("Введите область", form.get(0).getLabel());
		assertEquals("Введите DEF", form.get(1).getLabel());
		assertEquals("Введите первые цыфры", form.get(2).getLabel());
		Vector commands = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrentUI().getCommandsUI();
		assertEquals(1, commands.size());
		assertTrue(((CommandUI)commands.get(0)).getCommand() == M.okcommand);
		assertEquals("OK", M.okcommand.getLabel());
	}

	@Test
	public void startAfterPauseKeepsTheSession() throws Exception
	{
		Form form = queryForm();
		M canvas = M.T;
		FW.fw.pauseApp();
		FW.fw.startApp();
		assertTrue((M.T == canvas) && (queryForm() == form));
	}

	@Test
	public void regionShowsEachMatchDecoded() throws Exception
	{
		assertEquals(Arrays.asList(
			"Результаты поиска|Оператор: МТС|Регион: МОСКВА|Код DEF: 916|нумерация: 0000000 - 9999999|действуе с: 01.03.2001",
			"Результаты поиска|Оператор: МЕГАФОН|Регион: МОСКВА|Код DEF: 926|нумерация: 0000000 - 9999999|действуе с: 15.06.2004",
			"Результаты поиска|Оператор: БИЛАЙН|Регион: МОСКВА|Код DEF: 903|нумерация: 0000000 - 9999999|действуе с: неизвестно",
			"Результаты поиска|Оператор: МТС|Регион: МОСКОВСКАЯ ОБЛАСТЬ|Код DEF: 915|нумерация: 0000000 - 4999999|действуе с: 01.02.2003",
			"Поиск окончен|Найдено 4"), run("моск", "", "", false));
	}

	@Test
	public void defMatchesAnyPartOfTheCode() throws Exception
	{
		assertEquals("916 915 910 911 Найдено 4", codes(run("", "91", "", false)));
	}

	@Test
	public void numberFindsEachRangeHoldingIt() throws Exception
	{
		assertEquals("916 926 903 910 911 921 Найдено 6", codes(run("", "", "9412345", false)));
	}

	@Test
	public void allEnteredFiltersMustMatch() throws Exception
	{
		assertEquals("910 Найдено 1", codes(run("Тула", "", "9412345", false)));
		assertEquals("906 Найдено 1", codes(run("тула", "06", "", false)));
		assertEquals("921 Найдено 1", codes(run("Санкт", "2", "9000000", false)));
	}

	@Test
	public void emptyQueryFindsNothing() throws Exception
	{
		assertEquals(Arrays.asList("Поиск окончен|Ничего не найдено. Уточните запрос."), run("", "", "", false));
	}

	@Test
	public void exitOnMatchEndsTheScan() throws Exception
	{
		assertEquals("916 Найдено 1", codes(run("моск", "", "", true)));
	}

	@Test
	public void abortEndsTheScanEarly() throws Exception
	{
		// A scan takes a fraction of a second here, so M reads base.txt through a gate that holds it
		// before record 2, while the progress form of record 1 is current, and Прервать is pressed
		// there. Only record 9 has "921", so a scan that went on would show it.
		queryForm();
		final Gate gate = new Gate(M.res);
		M.res = gate;
		search("", "921", "");
		await(form -> gate.waiting);
		assertEquals(6, ((Gauge)FW.F.get(0)).getValue());
		assertEquals("Прервать", M.exitcmd.getLabel());
		FW.fw.commandAction(M.exitcmd, FW.F);
		gate.open.countDown();
		assertEquals(Arrays.asList("Поиск окончен|Ничего не найдено. Уточните запрос."), pages(false));
	}

	@Test
	public void matchtelMatchesRangesAndExactText()
	{
		assertEquals("1", M.matchtel("100 - 199", "100"));
		assertEquals("1", M.matchtel("100 - 199", "150"));
		assertEquals("1", M.matchtel("100 - 199", "199"));
		assertEquals("-1", M.matchtel("100 - 199", "200"));
		assertEquals("-1", M.matchtel("100 - 199", "99"));
		assertEquals("1", M.matchtel("916", "916"));
		assertEquals("-1", M.matchtel("9161", "916"));
		assertEquals("-1", M.matchtel("1-5", "3"));
		assertEquals("1", M.matchtel("1-5", "1-5"));
		assertEquals("1", M.matchtel("-5", "-5"));
	}

	@Test
	public void peredtextGivesBackUpperCaseText()
	{
		String letters = "йцукенгшщзхъфывапролджэячсмитьбю";
		assertEquals(letters.toUpperCase(), M.peredtext(M.peredin(letters)));
		assertEquals(letters.toUpperCase(), M.peredtext(M.peredin(letters.toUpperCase())));
		assertEquals("vjcrdf", M.peredin("Москва"));
		assertEquals("САНКТ-ПЕТЕРБУРГ 9", M.peredtext(M.peredin("Санкт-Петербург 9")));
	}

	// Waits for the query form, fills its three fields and presses its OK.
	static void search(String region, String def, String number) throws Exception
	{
		Form form = queryForm();
		((TextField)form.get(M.oblfield)).setString(region);
		((TextField)form.get(M.deffield)).setString(def);
		((TextField)form.get(M.telfield)).setString(number);
		FW.fw.commandAction(M.okcommand, form);
	}

	static List<String> run(String region, String def, String number, boolean exit) throws Exception
	{
		search(region, def, number);
		return pages(exit);
	}

	// Presses OK on each match (Выход on the first one when exit is set), and returns each page's
	// text lines joined by '|', the summary last.
	static List<String> pages(boolean exit) throws Exception
	{
		List<String> pages = new ArrayList<String>();
		Form form = null;
		do
		{
			form = waitFor(form);
			pages.add(page(form));
			if (!summary(form))
			FW.fw.commandAction(exit ? M.exitcmd : M.okcommand, form);
		}
		while (!summary(form));
		return pages;
	}

	// The DEF code of each match, then the summary's count.
	static String codes(List<String> pages)
	{
		String codes = "";
		for (String page : pages)
		codes = codes + (summary(page) ? page.substring(page.indexOf('|') + 1) : page.split("Код DEF: ")[1].substring(0, 3) + " ");
		return codes;
	}

	// Waits for the query form with its three fields, shown on the phone's display.
	static Form queryForm() throws Exception
	{
		return await(form -> (form.size() == 3) && (form.get(2) instanceof TextField) && (MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() == form));
	}

	// Waits for a complete match page or summary other than the one given.
	static Form waitFor(Form previous) throws Exception
	{
		return await(form -> (form != previous) && ((form.size() == 8) && "Выход".equals(M.exitcmd.getLabel()) || summary(form) && (form.size() == 2)));
	}

	// Polls FW.F until it is a form that done accepts, 20 seconds at most.
	static Form await(Predicate<Form> done) throws Exception
	{
		long end = System.currentTimeMillis() + 20000;
		while (true)
		{
			Form form = FW.F;
			if ((form != null) && done.test(form))
			return form;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	static boolean summary(Form form)
	{
		return (form.size() > 0) && summary(page(form));
	}

	static boolean summary(String page)
	{
		return page.startsWith("Поиск окончен");
	}

	static String page(Form form)
	{
		String page = "";
		for (int i = 0; i < form.size(); i++)
		if (form.get(i) instanceof StringItem)
		page = page + (page.length() > 0 ? "|" : "") + ((StringItem)form.get(i)).getText().trim();
		return page;
	}

	// Hands M the bytes of base.txt and holds it at the start of record 2 until open is counted down.
	static class Gate extends InputStream
	{
		final InputStream in;
		final CountDownLatch open = new CountDownLatch(1);
		volatile boolean waiting;
		int lines;

		Gate(InputStream in)
		{
			this.in = in;
		}

		public int read() throws IOException
		{
			if (lines == 6)
			{
				waiting = true;
				try
				{
					open.await();
				}
				catch (InterruptedException e)
				{
					throw new IOException(e);
				}
			}
			int c = in.read();
			if (c == '\n')
			lines++;
			return c;
		}

		public void close() throws IOException
		{
			in.close();
		}
	}
}
