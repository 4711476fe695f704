import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.ToneControl;

/**
 * Plays short tone sequences through device tone players, one player for each effect, and the
 * menu music from a MIDI resource.
 */
public class SoundManagerIMPL implements SoundManager 
{
	private byte[] sequence2 = null;
	private byte[] sequence3 = null;
	private byte[] sequence4 = null;
	
	private InputStream isplay;
	private Player play1;//Musica del menu
	private Player play2;
	private Player play3;
	private Player play4;
	private boolean consonido;

	public SoundManagerIMPL() 
	{
		//version 1, volumen 100, luego pares nota/duracion
		sequence2 = new byte[]{
				-2, 1,
		        -8, 100,
				76, 5,
			    72, 5,
				76, 5
		};
		
		sequence3 = new byte[]{
				-2, 1,
		        -8, 100,
				70, 15,
			    69, 5,
				80, 15
		};

		sequence4 = new byte[]{
				-2, 1,
		        -8, 100,
				77, 15,
				73, 5,
				77, 15,
				72, 5
		};
				
		// Each player is set up on its own, so if one fails the others can still be used; a failed
		// one stays null.
		try{
 	        play2 = Manager.createPlayer("device://tone");
	        play2.realize();
	        ((ToneControl)play2.getControl("ToneControl")).setSequence(sequence2);
	        play2.setLoopCount(1);
        }
        catch(Exception e){}
        try{
 	        play3 = Manager.createPlayer("device://tone");
	        play3.realize();
	        ((ToneControl)play3.getControl("ToneControl")).setSequence(sequence3);
	        play3.setLoopCount(1);
        }
        catch(Exception e){}
        try{
 	        play4 = Manager.createPlayer("device://tone");
	        play4.realize();
	        ((ToneControl)play4.getControl("ToneControl")).setSequence(sequence4);
	        play4.setLoopCount(1);	        
        }
        catch(Exception e){}        

	}
	
	public void run_beatles()
	{
		try
		{
			isplay = getClass().getResourceAsStream("/beatles.mid");
			play1 = Manager.createPlayer(isplay, "audio/midi");
			play1.setLoopCount(-1);//La musica se repite hasta que se pare
			play1.start();
		}
		catch(Exception e){}
	}
	
	public void run_over()
	{
		try
		{
			play4.start();
		}
		catch(Exception e){}
		// A collection is requested after each start to reclaim memory straight away.
		Runtime.getRuntime().gc();
	}
	
	public void run_disparo()
	{
		
	}
	
	public void run_explosion() 
	{
		try
		{
			play2.start();
		}
		catch(Exception e){}
		Runtime.getRuntime().gc();
	}
	
	public void run_nivel() 
	{
		try
		{
			play3.start();
		}
		catch(Exception e){}
		Runtime.getRuntime().gc();
 	}	
	
	/**
	 * The players are closed one by one, so one that was never made does not keep the others
	 * open, and released for good; later run calls then hit null and the exception is
	 * swallowed, so they stay silent.
	 */
	public void stop_all()
	{
		try { play2.close(); } catch (Exception e) {}
		try { play3.close(); } catch (Exception e) {}
		try { play4.close(); } catch (Exception e) {}
		
		play2 = null;
		play3 = null;
		play4 = null;		
	}
	
	public void stop()
	{
		try
		{
			play1.close();
		}
		catch(Exception e){}
	}
	
	/**
	 * Only stores the flag; none of the play methods here read it.
	 */
	public void setsonido(boolean b) {
		this.consonido = b;
	}
	
	public boolean getsonido() {
		return consonido;
	}
}
