/*
 * Runs an interactive lookup over a resource table of six-line records and reports the records
 * that fit a query. Each pass of R builds a form for three query fields: region, DEF and leading
 * digits. It polls for OK, turns the text into Latin-key form with peredin and then scans
 * "/base.txt" one record at a time. A record passes when every entered field fits it: region and
 * DEF by substring, digits by matchtel. Each hit plays a tune and waits for OK or Выход, and a
 * summary with its own tune ends the pass. All state lives in static fields, so R, peredin,
 * peredtext and matchtel share them.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.TextField;

/**
 * Canvas whose paint shows the image I, whose key handlers record key codes, and whose run starts
 * the search loop R.
 */
public class M
extends Canvas
implements Runnable
{
	/**
	 * Drives the whole lookup; it keeps returning to the query form until menu is 4, then calls
	 * destroyApp(true). Every wait is a poll of FW.LC with Thread.sleep, so the calling thread
	 * stays inside R throughout. Any throwable, checked ones included, leaves through rethrow.
	 */
	public static void R()
	{
		try
		{
			// Everything below gives the shared statics defined starting values, so later reads
			// never meet null strings or commands.
			RNG=new Random();		
			IC=new int[25];	
			// These placeholder commands have empty labels. Each of them is replaced by a labelled
			// command before it is added to a form.
			okcommand=new Command(new String(), Command.SCREEN, 1);
			exitcmd=new Command(new String(), Command.SCREEN, 1);
			clicked = new Command(new String(), Command.SCREEN, 1);
			item_id=0;
			gauge_id=0;		
			oblfield=0;
			deffield=0;
			telfield=0;
			x=0;
			nom=0;
			matches = 0;
			lenthstring=0;
			temp_x=0;
			napr=0;
			menu=0;
			knopka=0;
			queryobl= new String();
			querydef= new String();
			querytel= new String();
			tex = new String();
			tex2 = new String();
			// titul gets a 1x1 image here, so the field is non-null before any use.
			titul=Image.createImage(1, 1);
			res = null;
			id=new String();
			oper=new String();
			obl=new String();
			def=new String();
			tel=new String();
			data=new String();
			code=new String();		
			index=0;
			oblmatch=0;
			defmatch=0;
			telmatch=0;
			lengthfile=0;
			nashli=0;
			filters=0;
			matches=0;		
			// One pass of this loop is one complete search: query form, scan, summary, then the
			// canvas T again.
			do
			{
				// Each search starts on a fresh Form, so nothing from the previous summary stays
				// on screen.
				FW.F = new Form(new String());
				FW.F.setCommandListener(FW.fw);
				Display.getDisplay(FW.fw).setCurrent(FW.F);
				FW.CD=FW.F;
				// res is opened anew for each search and closed once the summary has been shown.
				res = S.open("/base.txt");	
				// Fixed bound on lines read. At six lines per record, 8850 covers 1475 records.
				lengthfile=8850;
				queryobl= new String("");
				querydef= new String("");
				index=0;
				querytel= new String("");
				// nom, matches and index are reset for every search, so counts from the previous
				// search do not carry over into the summary.
				nom=0;
				matches=0;
				// A new OK instance is made for every search, and the wait below compares by
				// identity. An OK press left in FW.LC from an earlier form therefore cannot end
				// this wait.
				okcommand=new Command("OK", Command.OK, 1);
				Display.getDisplay(FW.fw).setCurrent(FW.F);
				FW.CD=FW.F;
				FW.F.addCommand(okcommand);			
				// The region field accepts any text, while the DEF and digit fields are created
				// NUMERIC.
				oblfield=FS.field("Введите область", "", 20, TextField.ANY);
				deffield=FS.field("Введите DEF", "", 20, TextField.NUMERIC);
				telfield=FS.field("Введите первые цыфры", "", 20, TextField.NUMERIC);	
				// Polls every 100 ms and clears FW.LC after each read, so commands other than this
				// OK are dropped rather than queued.
				while(true)
				{
					Command command=FW.LC;
					FW.LC=null;
					if(command==okcommand)
					break;
					Thread.sleep(100);
				}
				// All three queries pass through peredin. Cyrillic letters become Latin keys, and
				// digits are copied unchanged, so the numeric fields keep their digits.
				queryobl=peredin(FS.text(oblfield));
				querydef=peredin(FS.text(deffield));
				querytel=peredin(FS.text(telfield));
				// T is shown only until the first record's progress form replaces it.
				Display.getDisplay(FW.fw).setCurrent(T);
				FW.CD=T;
				// Each pass takes one record: six reads from res and six increments of index.
				// After k records, index is 6k.
				do
				{
					// The six S.nl calls on res fill id, oper, obl, def, tel and data in that
					// fixed order, so the reads must keep matching the record layout.
					index=index+1;	
					id=new String(S.nl(res));
					index=index+1;	
					oper=new String(S.nl(res));
					index=index+1;	
					obl=new String(S.nl(res));
					index=index+1;	
					def=new String(S.nl(res));
					index=index+1;	
					tel=new String(S.nl(res));
					index=index+1;
					data=new String(S.nl(res));
					// filters counts how many of the three queries are non-empty, 0 to 3. An empty
					// query sets its match value to -1, which the later tests read as "no match".
					filters=0;
					
					if(queryobl.compareTo("")!=0)
					{
						// Plain substring test against obl as read, at any position. For example,
						// a query of "мос" becomes "vjc" and passes any obl containing "vjc".
						oblmatch=obl.indexOf(queryobl);
						filters=filters+1;
					}
					else
					{
						oblmatch=-1;				
					}				

					if(querydef.compareTo("")!=0)
					{
						filters=filters+1;
						// Also a substring test, so "91" passes a def of "916" as well as "891".
						defmatch=def.indexOf(querydef);
					}
					else
					{
						defmatch=-1;
					}
					
					if(querytel.compareTo("")!=0)
					{
						// matchtel returns "1" or "-1", so telmatch becomes 1 or -1. That fits the
						// same > -1 test used for the indexOf results of region and DEF.
						telmatch=S.parseInt(matchtel(tel, querytel));
						filters=filters+1;
					}
					else
					{
						telmatch=-1;	
					}	
					
					// With no query entered, index jumps to the end. The loop then stops after
					// this one record, nashli stays 0, and the summary reports nothing found.
					if(filters==0)
					{
						index=lengthfile;
					}				
				
					// Each record gets a new Form, and gauge and command are added to it again.
					// The gauge label here, like the one at 225, reads for example "Прогресс
					// 6/8850" after the first record. The left side is already a String, so '/' is
					// appended as a character and not added as a number.
					FW.F = new Form(new String ());
					FW.F.setCommandListener(FW.fw);
					Display.getDisplay(FW.fw).setCurrent(FW.F);
					FW.CD=FW.F;
					gauge_id=FS.gauge("Прогресс "+index+'/'+lengthfile,0,lengthfile,index);	
					
					// This check sits right before a new Прервать replaces the previous one, so it
					// picks up a press of the previous Прервать that arrived while the previous
					// record was handled. FW.LC is cleared after every read so one press is never
					// acted on twice.
					Command pressed=FW.LC;
					FW.LC=null;
					if(pressed==exitcmd)
					index=lengthfile;
					// The fresh Прервать is added to FW.CD, which at this point is the form built
					// just above, so every record's form carries its own Прервать.
					exitcmd=new Command("Прервать", Command.SCREEN, 1);
					FW.CD.addCommand(exitcmd);
					
					Display.getDisplay(FW.fw).setCurrent(FW.F);
					FW.CD=FW.F;	
					temp_x=0;
					lenthstring=0;
					nashli=0;
					
					// With one filter entered, the two unused match results were set to -1. The OR
					// therefore reduces to "the entered filter matched".
					if(filters==1)
					if((oblmatch>-1)|(defmatch>-1)|(telmatch>-1))
					nashli=1;	
					
					// The three two-filter tests each need a different pair. The absent filter's
					// value is -1, so only the test for the entered pair can set nashli.
					if(filters==2)				
					if((oblmatch>-1)&(defmatch>-1))
					nashli=1;				
					
					if(filters==2)				
					if((oblmatch>-1)&(telmatch>-1))
					nashli=1;				
					
					if(filters==2)				
					if((defmatch>-1)&(telmatch>-1))
					nashli=1;	
					
					// All three fields were entered, so all three must fit the record.
					if(filters==3)
					if((oblmatch>-1)&(defmatch>-1)&(telmatch>-1))
					nashli=1;				
					
					if(nashli==1)
					{			
						// ~v is zero only when v is -1. A result of -1 from P.load, P.loop or
						// P.play lets the search go on, and any other result calls
						// destroyApp(true).
						if(~P.load("/2.mid","audio/midi")!=0)
						{
							FW.fw.destroyApp(true);
							// join on its own thread waits for that same thread to end, so unless
							// it is interrupted the thread does not pass this point. An
							// InterruptedException would reach the outer catch.
							Thread.currentThread().join();
							Thread.sleep(1000);
						}

						if(~P.loop(1)!=0)
						{
							FW.fw.destroyApp(true);
							Thread.currentThread().join();
							Thread.sleep(1000);
						}				

						if(~P.play()!=0)
						{
							FW.fw.destroyApp(true);			
							Thread.currentThread().join();
							Thread.sleep(1000);
						}				
						// matches counts hits for this search only, and the summary at the end
						// reads it.
						matches=matches+1;
						knopka=0;
						// The hit is shown on its own new Form. The gauge is repeated so the
						// current position stays visible next to the result.
						FW.F = new Form(new String ());
						FW.F.setCommandListener(FW.fw);
						Display.getDisplay(FW.fw).setCurrent(FW.F);
						FW.CD=FW.F;
						gauge_id=FS.gauge("Прогресс "+index+'/'+lengthfile,0,lengthfile,index);
						gauge_id=FW.F.append("Результаты поиска ");
						gauge_id=FW.F.append(new Spacer(10,10));

						// A record date of "00.00.0000" is shown as "неизвестно" and not printed
						// literally.
						if(data.compareTo("00.00.0000")==0)
						data=new String("неизвестно");

						// Operator and region are shown through peredtext, which turns Latin keys
						// into upper-case Cyrillic, while DEF, digits and date are shown as read.
						item_id=FW.F.append("Оператор: "+peredtext(oper)+"         ");
						item_id=FW.F.append("Регион: "+peredtext(obl)+"          ");
						item_id=FW.F.append("Код DEF: "+def+"         ");
						item_id=FW.F.append("нумерация: "+tel+"         ");
						item_id=FW.F.append("действуе с: "+data);
						// OK continues the scan. Выход replaces exitcmd, so the checks at 164 and
						// 258 now compare against this Выход until 166 makes a new Прервать.
						okcommand=new Command("OK", Command.OK, 0);
						exitcmd=new Command("Выход", Command.SCREEN, 1);
						Display.getDisplay(FW.fw).setCurrent(FW.F);
						FW.CD=FW.F;
						FW.F.addCommand(okcommand);
						FW.F.addCommand(exitcmd);					

						Command answer;
						// Unlike the query wait, this poll sleeps before reading and loops until
						// one of the two exact instances arrives.
						do
						{
							Thread.sleep(100);
							answer=FW.LC;
							FW.LC=null;
						}
						while((answer!=okcommand)&(answer!=exitcmd));
						// Выход only ends the scan: index jumps to lengthfile, and the summary
						// with its tune is still shown.
						if(answer==exitcmd)
						index=lengthfile;
					}				
					
					// Second check per record. It catches a Прервать pressed while a record
					// without a hit was handled, since no dialog consumed FW.LC in that case.
					pressed=FW.LC;
					FW.LC=null;
					if(pressed==exitcmd)
					index=lengthfile;
				}
				while(index<lengthfile-2);
				// The summary goes on yet another fresh Form, and the text appended below depends
				// only on matches.
				FW.F = new Form(new String ());
				FW.F.setCommandListener(FW.fw);
				Display.getDisplay(FW.fw).setCurrent(FW.F);					
				FW.CD=FW.F;			
				item_id=FW.F.append("Поиск окончен");			
				Display.getDisplay(FW.fw).setCurrent(FW.F);
				FW.CD=FW.F;
				
				// With at least one match, the summary shows the count and plays "/1.mid".
				// Otherwise "/8.mid" plays and the user is asked to refine the query. The same -1
				// rule for P applies as above.
				if(matches!=0)
				{
					item_id=FW.F.append("Найдено "+matches);
					Display.getDisplay(FW.fw).setCurrent(FW.F);
					FW.CD=FW.F;

					if(~P.load("/1.mid","audio/midi")!=0)
					{
						FW.fw.destroyApp(true);
						Thread.currentThread().join();
						Thread.sleep(1000);
					}

					if(~P.loop(1)!=0)
					{
						FW.fw.destroyApp(true);
						Thread.currentThread().join();
						Thread.sleep(1000);
					}				

					if(~P.play()!=0)
					{
						FW.fw.destroyApp(true);			
						Thread.currentThread().join();
						Thread.sleep(1000);
					}			
				}
				else
				{
					if(~P.load("/8.mid","audio/midi")!=0)
					{
						FW.fw.destroyApp(true);
						Thread.currentThread().join();
						Thread.sleep(1000);
					}

					if(~P.loop(1)!=0)
					{
						FW.fw.destroyApp(true);
						Thread.currentThread().join();
						Thread.sleep(1000);
					}				

					if(~P.play()!=0)
					{
						FW.fw.destroyApp(true);			
						Thread.currentThread().join();
						Thread.sleep(1000);
					}	
					
					item_id=FW.F.append("Ничего не найдено. Уточните запрос.");
					Display.getDisplay(FW.fw).setCurrent(FW.F);
					FW.CD=FW.F;	
				}
				
				// The summary stays up for three seconds. Then res is closed, and the next search
				// opens it again.
				Thread.sleep(3000);
				S.close(res);		
				Display.getDisplay(FW.fw).setCurrent(T);
				FW.CD=T;
			}
			while(menu!=4);
			FW.fw.destroyApp(true);
		}
		catch (Throwable thrown)
		{
			// rethrow never returns normally, and the throw is only there so the compiler sees
			// that this path ends. Checked exceptions such as InterruptedException leave R
			// unchanged, even though R declares none.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E
	{
		throw (E) thrown;
	}

	public void paint(Graphics g)
	{
		g.drawImage(I, 0, 0, Graphics.TOP|Graphics.LEFT);
	}

	public void run()
	{
		// Runs the entire search loop on whichever thread executes this Runnable, and returns only
		// when R does.
		R();
	}

	public void keyPressed(int k)
	{
		// KC keeps the last key pressed, while KP also holds it but only until the key is
		// released.
		KC = k;
		KP = k;
	}

	public void keyReleased(int k)
	{
		// KP is zero whenever no key is held, so KP != 0 means a key is down now.
		KP = 0;
	}
	
	// Returns "1" when the value lies in a "low - high" range or equals the text, otherwise "-1".
	public static String matchtel(String range, String value)
	{
		// Starts as "-1" and becomes "1" only in the two branches below, so the caller can pass
		// the result to S.parseInt and test it with > -1.
		String result = "-1";
		// A range needs its dash at index 2 or later. A dash at index 0 or 1, or no dash at all,
		// falls through to exact text comparison.
		if (range.indexOf("-") > 1)
		{
			int length = range.length();
			int dash = range.indexOf("-");
			// The bounds assume one character on each side of the dash. For "9050000 - 9059999"
			// the dash sits at 8, so low is taken from characters 0-6 ("9050000") and high from
			// character 10 to the end ("9059999").
			int low = S.parseInt(range.substring(0, dash - 1));
			int high = S.parseInt(range.substring(dash + 2, length));
			// Both bounds are inclusive, so for the range above, value "9051234" gives "1" and
			// "9060000" gives "-1".
			if ((S.parseInt(value) >= low) & (S.parseInt(value) <= high))
				result = "1";
		}
		else
		{
			// Without a range the value must equal range exactly, so a shorter prefix such as
			// "905" does not fit "9050000".
			if (value.compareTo(range) == 0)
				result = "1";
		}

		return result;
	}

	// Maps Cyrillic letters to the Latin keys at the same keyboard positions.
	public static String peredin(String text)
	{
		// Built by appending one character per input position. An empty text gives an empty
		// result, and null fails at text.length().
		String result = "";

		// pos runs from 0 to length-1, and each position is tested against the letters below in
		// order until one matches.
		for (int pos = 0; text.length() - 1 >= pos; pos++)
		{
			// Each test turns the value from S.gc into a one-character String and compares it with
			// a single letter. For example, й and Й both give char 113 ('q').
			int match1 = String.valueOf((char)S.gc(text, pos)).compareTo("й") == 0 ? 1 : 0;

			if (match1 != 0)
			{
				result = result + (char)113;
			}
			else
			{
				int match2 = String.valueOf((char)S.gc(text, pos)).compareTo("ц") == 0 ? 1 : 0;

				if (match2 != 0)
				{
					result = result + (char)119;
				}
				else
				{
					int match3 = String.valueOf((char)S.gc(text, pos)).compareTo("у") == 0 ? 1 : 0;

					if (match3 != 0)
					{
						result = result + (char)101;
					}
					else
					{
						int match4 = String.valueOf((char)S.gc(text, pos)).compareTo("к") == 0 ? 1 : 0;

						if (match4 != 0)
						{
							result = result + (char)114;
						}
						else
						{
							int match5 = String.valueOf((char)S.gc(text, pos)).compareTo("е") == 0 ? 1 : 0;

							if (match5 != 0)
							{
								result = result + (char)116;
							}
							else
							{
								int match6 = String.valueOf((char)S.gc(text, pos)).compareTo("н") == 0 ? 1 : 0;

								if (match6 != 0)
								{
									result = result + (char)121;
								}
								else
								{
									int match7 = String.valueOf((char)S.gc(text, pos)).compareTo("г") == 0 ? 1 : 0;

									if (match7 != 0)
									{
										result = result + (char)117;
									}
									else
									{
										int match8 = String.valueOf((char)S.gc(text, pos)).compareTo("ш") == 0 ? 1 : 0;

										if (match8 != 0)
										{
											result = result + (char)105;
										}
										else
										{
											int match9 = String.valueOf((char)S.gc(text, pos)).compareTo("щ") == 0 ? 1 : 0;

											if (match9 != 0)
											{
												result = result + (char)111;
											}
											else
											{
												int match10 = String.valueOf((char)S.gc(text, pos)).compareTo("з") == 0 ? 1 : 0;

												if (match10 != 0)
												{
													result = result + (char)112;
												}
												else
												{
													int match11 = String.valueOf((char)S.gc(text, pos)).compareTo("х") == 0 ? 1 : 0;

													if (match11 != 0)
													{
														result = result + (char)91;
													}
													else
													{
														int match12 = String.valueOf((char)S.gc(text, pos)).compareTo("ъ") == 0 ? 1 : 0;

														if (match12 != 0)
														{
															result = result + (char)93;
														}
														else
														{
															int match13 = String.valueOf((char)S.gc(text, pos)).compareTo("ф") == 0 ? 1 : 0;

															if (match13 != 0)
															{
																result = result + (char)97;
															}
															else
															{
																int match14 = String.valueOf((char)S.gc(text, pos)).compareTo("ы") == 0 ? 1 : 0;

																if (match14 != 0)
																{
																	result = result + (char)115;
																}
																else
																{
																	int match15 = String.valueOf((char)S.gc(text, pos)).compareTo("в") == 0 ? 1 : 0;

																	if (match15 != 0)
																	{
																		result = result + (char)100;
																	}
																	else
																	{
																		int match16 = String.valueOf((char)S.gc(text, pos)).compareTo("а") == 0 ? 1 : 0;

																		if (match16 != 0)
																		{
																			result = result + (char)102;
																		}
																		else
																		{
																			int match17 = String.valueOf((char)S.gc(text, pos)).compareTo("п") == 0 ? 1 : 0;

																			if (match17 != 0)
																			{
																				result = result + (char)103;
																			}
																			else
																			{
																				int match18 = String.valueOf((char)S.gc(text, pos)).compareTo("р") == 0 ? 1 : 0;

																				if (match18 != 0)
																				{
																					result = result + (char)104;
																				}
																				else
																				{
																					int match19 = String.valueOf((char)S.gc(text, pos)).compareTo("о") == 0 ? 1 : 0;

																					if (match19 != 0)
																					{
																						result = result + (char)106;
																					}
																					else
																					{
																						int match20 = String.valueOf((char)S.gc(text, pos)).compareTo("л") == 0 ? 1 : 0;

																						if (match20 != 0)
																						{
																							result = result + (char)107;
																						}
																						else
																						{
																							int match21 = String.valueOf((char)S.gc(text, pos)).compareTo("д") == 0 ? 1 : 0;

																							if (match21 != 0)
																							{
																								result = result + (char)108;
																							}
																							else
																							{
																								int match22 = String.valueOf((char)S.gc(text, pos)).compareTo("ж") == 0 ? 1 : 0;

																								if (match22 != 0)
																								{
																									// ж gives char 59 (';'), and э just below gives char
																									// 42.
																									result = result + (char)59;
																								}
																								else
																								{
																									int match23 = String.valueOf((char)S.gc(text, pos)).compareTo("э") == 0 ? 1 : 0;

																									if (match23 != 0)
																									{
																										result = result + (char)42;
																									}
																									else
																									{
																										int match24 = String.valueOf((char)S.gc(text, pos)).compareTo("я") == 0 ? 1 : 0;

																										if (match24 != 0)
																										{
																											result = result + (char)122;
																										}
																										else
																										{
																											int match25 = String.valueOf((char)S.gc(text, pos)).compareTo("ч") == 0 ? 1 : 0;

																											if (match25 != 0)
																											{
																												result = result + (char)120;
																											}
																											else
																											{
																												int match26 = String.valueOf((char)S.gc(text, pos)).compareTo("с") == 0 ? 1 : 0;

																												if (match26 != 0)
																												{
																													result = result + (char)99;
																												}
																												else
																												{
																													int match27 = String.valueOf((char)S.gc(text, pos)).compareTo("м") == 0 ? 1 : 0;

																													if (match27 != 0)
																													{
																														result = result + (char)118;
																													}
																													else
																													{
																														int match28 = String.valueOf((char)S.gc(text, pos)).compareTo("и") == 0 ? 1 : 0;

																														if (match28 != 0)
																														{
																															result = result + (char)98;
																														}
																														else
																														{
																															int match29 = String.valueOf((char)S.gc(text, pos)).compareTo("т") == 0 ? 1 : 0;

																															if (match29 != 0)
																															{
																																result = result + (char)110;
																															}
																															else
																															{
																																int match30 = String.valueOf((char)S.gc(text, pos)).compareTo("ь") == 0 ? 1 : 0;

																																if (match30 != 0)
																																{
																																	result = result + (char)109;
																																}
																																else
																																{
																																	int match31 = String.valueOf((char)S.gc(text, pos)).compareTo("б") == 0 ? 1 : 0;

																																	if (match31 != 0)
																																	{
																																		result = result + (char)60;
																																	}
																																	else
																																	{
																																		int match32 = String.valueOf((char)S.gc(text, pos)).compareTo("ю") == 0 ? 1 : 0;

																																		if (match32 != 0)
																																		{
																																			result = result + (char)62;
																																		}
																																		else
																																		{
																																			// The upper-case branches repeat the lower-case
																																			// codes, so case is lost. The letters of Москва map
																																			// to v, j, c, r, d, f, and so do those of МОСКВА.
																																			int match33 = String.valueOf((char)S.gc(text, pos)).compareTo("Й") == 0 ? 1 : 0;

																																			if (match33 != 0)
																																			{
																																				result = result + (char)113;
																																			}
																																			else
																																			{
																																				int match34 = String.valueOf((char)S.gc(text, pos)).compareTo("Ц") == 0 ? 1 : 0;

																																				if (match34 != 0)
																																				{
																																					result = result + (char)119;
																																				}
																																				else
																																				{
																																					int match35 = String.valueOf((char)S.gc(text, pos)).compareTo("У") == 0 ? 1 : 0;

																																					if (match35 != 0)
																																					{
																																						result = result + (char)101;
																																					}
																																					else
																																					{
																																						int match36 = String.valueOf((char)S.gc(text, pos)).compareTo("К") == 0 ? 1 : 0;

																																						if (match36 != 0)
																																						{
																																							result = result + (char)114;
																																						}
																																						else
																																						{
																																							int match37 = String.valueOf((char)S.gc(text, pos)).compareTo("Е") == 0 ? 1 : 0;

																																							if (match37 != 0)
																																							{
																																								result = result + (char)116;
																																							}
																																							else
																																							{
																																								int match38 = String.valueOf((char)S.gc(text, pos)).compareTo("Н") == 0 ? 1 : 0;

																																								if (match38 != 0)
																																								{
																																									result = result + (char)121;
																																								}
																																								else
																																								{
																																									int match39 = String.valueOf((char)S.gc(text, pos)).compareTo("Г") == 0 ? 1 : 0;

																																									if (match39 != 0)
																																									{
																																										result = result + (char)117;
																																									}
																																									else
																																									{
																																										int match40 = String.valueOf((char)S.gc(text, pos)).compareTo("Ш") == 0 ? 1 : 0;

																																										if (match40 != 0)
																																										{
																																											result = result + (char)105;
																																										}
																																										else
																																										{
																																											int match41 = String.valueOf((char)S.gc(text, pos)).compareTo("Щ") == 0 ? 1 : 0;

																																											if (match41 != 0)
																																											{
																																												result = result + (char)111;
																																											}
																																											else
																																											{
																																												int match42 = String.valueOf((char)S.gc(text, pos)).compareTo("З") == 0 ? 1 : 0;

																																												if (match42 != 0)
																																												{
																																													result = result + (char)112;
																																												}
																																												else
																																												{
																																													int match43 = String.valueOf((char)S.gc(text, pos)).compareTo("Х") == 0 ? 1 : 0;

																																													if (match43 != 0)
																																													{
																																														result = result + (char)91;
																																													}
																																													else
																																													{
																																														int match44 = String.valueOf((char)S.gc(text, pos)).compareTo("Ъ") == 0 ? 1 : 0;

																																														if (match44 != 0)
																																														{
																																															result = result + (char)93;
																																														}
																																														else
																																														{
																																															int match45 = String.valueOf((char)S.gc(text, pos)).compareTo("Ф") == 0 ? 1 : 0;

																																															if (match45 != 0)
																																															{
																																																result = result + (char)97;
																																															}
																																															else
																																															{
																																																int match46 = String.valueOf((char)S.gc(text, pos)).compareTo("Ы") == 0 ? 1 : 0;

																																																if (match46 != 0)
																																																{
																																																	result = result + (char)115;
																																																}
																																																else
																																																{
																																																	int match47 = String.valueOf((char)S.gc(text, pos)).compareTo("В") == 0 ? 1 : 0;

																																																	if (match47 != 0)
																																																	{
																																																		result = result + (char)100;
																																																	}
																																																	else
																																																	{
																																																		int match48 = String.valueOf((char)S.gc(text, pos)).compareTo("А") == 0 ? 1 : 0;

																																																		if (match48 != 0)
																																																		{
																																																			result = result + (char)102;
																																																		}
																																																		else
																																																		{
																																																			int match49 = String.valueOf((char)S.gc(text, pos)).compareTo("П") == 0 ? 1 : 0;

																																																			if (match49 != 0)
																																																			{
																																																				result = result + (char)103;
																																																			}
																																																			else
																																																			{
																																																				int match50 = String.valueOf((char)S.gc(text, pos)).compareTo("Р") == 0 ? 1 : 0;

																																																				if (match50 != 0)
																																																				{
																																																					result = result + (char)104;
																																																				}
																																																				else
																																																				{
																																																					int match51 = String.valueOf((char)S.gc(text, pos)).compareTo("О") == 0 ? 1 : 0;

																																																					if (match51 != 0)
																																																					{
																																																						result = result + (char)106;
																																																					}
																																																					else
																																																					{
																																																						int match52 = String.valueOf((char)S.gc(text, pos)).compareTo("Л") == 0 ? 1 : 0;

																																																						if (match52 != 0)
																																																						{
																																																							result = result + (char)107;
																																																						}
																																																						else
																																																						{
																																																							int match53 = String.valueOf((char)S.gc(text, pos)).compareTo("Д") == 0 ? 1 : 0;

																																																							if (match53 != 0)
																																																							{
																																																								result = result + (char)108;
																																																							}
																																																							else
																																																							{
																																																								int match54 = String.valueOf((char)S.gc(text, pos)).compareTo("Ж") == 0 ? 1 : 0;

																																																								if (match54 != 0)
																																																								{
																																																									result = result + (char)59;
																																																								}
																																																								else
																																																								{
																																																									int match55 = String.valueOf((char)S.gc(text, pos)).compareTo("Э") == 0 ? 1 : 0;

																																																									if (match55 != 0)
																																																									{
																																																										result = result + (char)42;
																																																									}
																																																									else
																																																									{
																																																										int match56 = String.valueOf((char)S.gc(text, pos)).compareTo("Я") == 0 ? 1 : 0;

																																																										if (match56 != 0)
																																																										{
																																																											result = result + (char)122;
																																																										}
																																																										else
																																																										{
																																																											int match57 = String.valueOf((char)S.gc(text, pos)).compareTo("Ч") == 0 ? 1 : 0;

																																																											if (match57 != 0)
																																																											{
																																																												result = result + (char)120;
																																																											}
																																																											else
																																																											{
																																																												int match58 = String.valueOf((char)S.gc(text, pos)).compareTo("С") == 0 ? 1 : 0;

																																																												if (match58 != 0)
																																																												{
																																																													result = result + (char)99;
																																																												}
																																																												else
																																																												{
																																																													int match59 = String.valueOf((char)S.gc(text, pos)).compareTo("М") == 0 ? 1 : 0;

																																																													if (match59 != 0)
																																																													{
																																																														result = result + (char)118;
																																																													}
																																																													else
																																																													{
																																																														int match60 = String.valueOf((char)S.gc(text, pos)).compareTo("И") == 0 ? 1 : 0;

																																																														if (match60 != 0)
																																																														{
																																																															result = result + (char)98;
																																																														}
																																																														else
																																																														{
																																																															int match61 = String.valueOf((char)S.gc(text, pos)).compareTo("Т") == 0 ? 1 : 0;

																																																															if (match61 != 0)
																																																															{
																																																																result = result + (char)110;
																																																															}
																																																															else
																																																															{
																																																																int match62 = String.valueOf((char)S.gc(text, pos)).compareTo("Ь") == 0 ? 1 : 0;

																																																																if (match62 != 0)
																																																																{
																																																																	result = result + (char)109;
																																																																}
																																																																else
																																																																{
																																																																	int match63 = String.valueOf((char)S.gc(text, pos)).compareTo("Б") == 0 ? 1 : 0;

																																																																	if (match63 != 0)
																																																																	{
																																																																		result = result + (char)60;
																																																																	}
																																																																	else
																																																																	{
																																																																		int match64 = String.valueOf((char)S.gc(text, pos)).compareTo("Ю") == 0 ? 1 : 0;

																																																																		if (match64 != 0)
																																																																		{
																																																																			result = result + (char)62;
																																																																		}
																																																																		else
																																																																		{
																																																																			// Anything not in the 64 letters tested, such as
																																																																			// digits, spaces, Latin letters or ё, is copied
																																																																			// unchanged.
																																																																			char c = (char)S.gc(text, pos);
																																																																			result = result + c;
																																																																		}
																																																																	}
																																																																}
																																																															}
																																																														}
																																																													}
																																																												}
																																																											}
																																																										}
																																																									}
																																																								}
																																																							}
																																																						}
																																																					}
																																																				}
																																																			}
																																																		}
																																																	}
																																																}
																																															}
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return result;
	}

	// Maps Latin keys back to the upper-case Cyrillic letters at the same keyboard positions.
	public static String peredtext(String text)
	{
		// The result is built in the shared static tex2 and not in a local, and every call resets
		// it first. Each call overwrites what the previous call returned there.
		tex2 = new String("");

		// Same walk as peredin: pos goes from 0 to length-1, and an empty text returns an empty
		// string.
		for (int pos = 0; text.length() - 1 >= pos; pos++)
		{
			// Each position's value from S.gc is compared with the codes peredin writes, giving
			// the upper-case letter. For example, "vjcrdf" becomes "МОСКВА".
			int match1 = S.gc(text, pos) == 113 ? 1 : 0;

			if (match1 != 0)
			{
				tex2 = tex2 + "Й";
			}
			else
			{
				int match2 = S.gc(text, pos) == 119 ? 1 : 0;

				if (match2 != 0)
				{
					tex2 = tex2 + "Ц";
				}
				else
				{
					int match3 = S.gc(text, pos) == 101 ? 1 : 0;

					if (match3 != 0)
					{
						tex2 = tex2 + "У";
					}
					else
					{
						int match4 = S.gc(text, pos) == 114 ? 1 : 0;

						if (match4 != 0)
						{
							tex2 = tex2 + "К";
						}
						else
						{
							int match5 = S.gc(text, pos) == 116 ? 1 : 0;

							if (match5 != 0)
							{
								tex2 = tex2 + "Е";
							}
							else
							{
								int match6 = S.gc(text, pos) == 121 ? 1 : 0;

								if (match6 != 0)
								{
									tex2 = tex2 + "Н";
								}
								else
								{
									int match7 = S.gc(text, pos) == 117 ? 1 : 0;

									if (match7 != 0)
									{
										tex2 = tex2 + "Г";
									}
									else
									{
										int match8 = S.gc(text, pos) == 105 ? 1 : 0;

										if (match8 != 0)
										{
											tex2 = tex2 + "Ш";
										}
										else
										{
											int match9 = S.gc(text, pos) == 111 ? 1 : 0;

											if (match9 != 0)
											{
												tex2 = tex2 + "Щ";
											}
											else
											{
												int match10 = S.gc(text, pos) == 112 ? 1 : 0;

												if (match10 != 0)
												{
													tex2 = tex2 + "З";
												}
												else
												{
													int match11 = S.gc(text, pos) == 91 ? 1 : 0;

													if (match11 != 0)
													{
														tex2 = tex2 + "Х";
													}
													else
													{
														int match12 = S.gc(text, pos) == 93 ? 1 : 0;

														if (match12 != 0)
														{
															tex2 = tex2 + "Ъ";
														}
														else
														{
															int match13 = S.gc(text, pos) == 97 ? 1 : 0;

															if (match13 != 0)
															{
																tex2 = tex2 + "Ф";
															}
															else
															{
																int match14 = S.gc(text, pos) == 115 ? 1 : 0;

																if (match14 != 0)
																{
																	tex2 = tex2 + "Ы";
																}
																else
																{
																	int match15 = S.gc(text, pos) == 100 ? 1 : 0;

																	if (match15 != 0)
																	{
																		tex2 = tex2 + "В";
																	}
																	else
																	{
																		int match16 = S.gc(text, pos) == 102 ? 1 : 0;

																		if (match16 != 0)
																		{
																			tex2 = tex2 + "А";
																		}
																		else
																		{
																			int match17 = S.gc(text, pos) == 103 ? 1 : 0;

																			if (match17 != 0)
																			{
																				tex2 = tex2 + "П";
																			}
																			else
																			{
																				int match18 = S.gc(text, pos) == 104 ? 1 : 0;

																				if (match18 != 0)
																				{
																					tex2 = tex2 + "Р";
																				}
																				else
																				{
																					int match19 = S.gc(text, pos) == 106 ? 1 : 0;

																					if (match19 != 0)
																					{
																						tex2 = tex2 + "О";
																					}
																					else
																					{
																						int match20 = S.gc(text, pos) == 107 ? 1 : 0;

																						if (match20 != 0)
																						{
																							tex2 = tex2 + "Л";
																						}
																						else
																						{
																							int match21 = S.gc(text, pos) == 108 ? 1 : 0;

																							if (match21 != 0)
																							{
																								tex2 = tex2 + "Д";
																							}
																							else
																							{
																								// Codes 59 (';') and 42 give Ж and Э, the reverse of
																								// peredin's choices.
																								int match22 = S.gc(text, pos) == 59 ? 1 : 0;

																								if (match22 != 0)
																								{
																									tex2 = tex2 + "Ж";
																								}
																								else
																								{
																									int match23 = S.gc(text, pos) == 42 ? 1 : 0;

																									if (match23 != 0)
																									{
																										tex2 = tex2 + "Э";
																									}
																									else
																									{
																										int match24 = S.gc(text, pos) == 122 ? 1 : 0;

																										if (match24 != 0)
																										{
																											tex2 = tex2 + "Я";
																										}
																										else
																										{
																											int match25 = S.gc(text, pos) == 120 ? 1 : 0;

																											if (match25 != 0)
																											{
																												tex2 = tex2 + "Ч";
																											}
																											else
																											{
																												int match26 = S.gc(text, pos) == 99 ? 1 : 0;

																												if (match26 != 0)
																												{
																													tex2 = tex2 + "С";
																												}
																												else
																												{
																													int match27 = S.gc(text, pos) == 118 ? 1 : 0;

																													if (match27 != 0)
																													{
																														tex2 = tex2 + "М";
																													}
																													else
																													{
																														int match28 = S.gc(text, pos) == 98 ? 1 : 0;

																														if (match28 != 0)
																														{
																															tex2 = tex2 + "И";
																														}
																														else
																														{
																															int match29 = S.gc(text, pos) == 110 ? 1 : 0;

																															if (match29 != 0)
																															{
																																tex2 = tex2 + "Т";
																															}
																															else
																															{
																																int match30 = S.gc(text, pos) == 109 ? 1 : 0;

																																if (match30 != 0)
																																{
																																	tex2 = tex2 + "Ь";
																																}
																																else
																																{
																																	int match31 = S.gc(text, pos) == 60 ? 1 : 0;

																																	if (match31 != 0)
																																	{
																																		tex2 = tex2 + "Б";
																																	}
																																	else
																																	{
																																		int match32 = S.gc(text, pos) == 62 ? 1 : 0;

																																		if (match32 != 0)
																																		{
																																			tex2 = tex2 + "Ю";
																																		}
																																		else
																																		{
																																			// Values not in the table, including digits, spaces
																																			// and upper-case Latin letters, are appended as
																																			// chars unchanged.
																																			tex2 = tex2 + (char)S.gc(text, pos);
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// peredtext(peredin(s)) gives s in upper case, for text made of the 32 letters handled and
		// characters copied unchanged.
		return tex2;
	}

	public static Graphics G;
	/**
	 * Updated only by keyPressed and keyReleased, so reads from other threads see the most recent
	 * event.
	 */
	public static int KC;
	public static int KP;
	public static Image I;
	/**
	 * Allocated with 25 ints when R starts.
	 */
	public static int[] IC;
	public static Command okcommand;
	/**
	 * Holds the current Прервать or Выход instance, and presses are matched against it by
	 * identity.
	 */
	public static Command exitcmd;
	public static Command clicked;	
	public static int item_id;
	public static int gauge_id;
	public static int oblfield;
	public static int deffield;
	public static int telfield;
	public static int x;
	public static int temp_x;
	public static int lenthstring;
	public static int knopka;
	public static int nom;
	public static int napr;
	public static int menu;
	public static String queryobl;
	public static String querydef;
	public static String querytel;
	public static String tex;
	public static String tex2;
	public static Image titul;
	public static M T;
	public static InputStream res;
	public static String id;
	public static String oper;
	public static String obl;
	public static String def;
	public static String tel;
	public static String data;
	public static String code;	
	/**
	 * Count of lines read in the current search, six per record, and the scan ends once it is no
	 * longer below lengthfile-2.
	 */
	public static int index;
	/**
	 * oblmatch and defmatch hold an indexOf position or -1, and telmatch holds 1 or -1. In each
	 * case -1 means no fit or no query.
	 */
	public static int oblmatch;
	public static int defmatch;	
	public static int telmatch;	
	public static int lengthfile;	
	/**
	 * Set to 1 only when the current record fits every entered query, and reset to 0 before each
	 * record is tested.
	 */
	public static int nashli;
	/**
	 * Number of non-empty queries in the current search, from 0 to 3. It picks which combination
	 * of match tests applies.
	 */
	public static int filters;
	/**
	 * Hits in the current search. It is reset at the start of each search, and a value of zero
	 * selects the "Ничего не найдено" summary.
	 */
	public static int matches;
	public static Random RNG;
}
