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
	private byte[] secuenciaExplosion = null;
	private byte[] secuenciaNivel = null;
	private byte[] secuenciaOver = null;
	
	private InputStream streamMusica;
	private Player playMusica;//Musica del menu
	private Player playExplosion;
	private Player playNivel;
	private Player playOver;
	private boolean consonido;

	public SoundManagerIMPL() 
	{
		//version 1, volumen 100, luego pares nota/duracion
		secuenciaExplosion = new byte[]{
				ToneControl.VERSION, 1,
		        ToneControl.SET_VOLUME, 100,
				76, 5,
			    72, 5,
				76, 5
		};
		
		secuenciaNivel = new byte[]{
				ToneControl.VERSION, 1,
		        ToneControl.SET_VOLUME, 100,
				70, 15,
			    69, 5,
				80, 15
		};

		secuenciaOver = new byte[]{
				ToneControl.VERSION, 1,
		        ToneControl.SET_VOLUME, 100,
				77, 15,
				73, 5,
				77, 15,
				72, 5
		};
				
		// Each player is set up on its own, so if one fails the others can still be used; a failed
		// one stays null.
		try{
 	        playExplosion = Manager.createPlayer("device://tone");
	        playExplosion.realize();
	        ((ToneControl)playExplosion.getControl("ToneControl")).setSequence(secuenciaExplosion);
	        playExplosion.setLoopCount(1);
        }
        catch(Exception e){}
        try{
 	        playNivel = Manager.createPlayer("device://tone");
	        playNivel.realize();
	        ((ToneControl)playNivel.getControl("ToneControl")).setSequence(secuenciaNivel);
	        playNivel.setLoopCount(1);
        }
        catch(Exception e){}
        try{
 	        playOver = Manager.createPlayer("device://tone");
	        playOver.realize();
	        ((ToneControl)playOver.getControl("ToneControl")).setSequence(secuenciaOver);
	        playOver.setLoopCount(1);	        
        }
        catch(Exception e){}        

	}
	
	public void run_beatles()
	{
		try
		{
			streamMusica = getClass().getResourceAsStream("/beatles.mid");
			playMusica = Manager.createPlayer(streamMusica, "audio/midi");
			playMusica.setLoopCount(-1);//La musica se repite hasta que se pare
			playMusica.start();
		}
		catch(Exception e){}
	}
	
	public void run_over()
	{
		try
		{
			playOver.start();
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
			playExplosion.start();
		}
		catch(Exception e){}
		Runtime.getRuntime().gc();
	}
	
	public void run_nivel() 
	{
		try
		{
			playNivel.start();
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
		try { playExplosion.close(); } catch (Exception e) {}
		try { playNivel.close(); } catch (Exception e) {}
		try { playOver.close(); } catch (Exception e) {}
		
		playExplosion = null;
		playNivel = null;
		playOver = null;		
	}
	
	public void stop()
	{
		try
		{
			playMusica.close();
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
