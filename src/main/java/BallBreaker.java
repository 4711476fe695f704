import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Owns every screen and moves the display between them; each screen is built lazily and may be
 * dropped to free memory.
 */
public class BallBreaker extends MIDlet implements CommandListener {
	private MenuGral menuGral;//Menu principal del juego
	public SoundManager soundManager;//Manejador de la musica
	/**
	 * Music state last acted on; menuGral compares it with the sound manager to decide whether to
	 * start or stop the music.
	 */
	private boolean lastsound;
	private Command commandAceptar;//Comando para aceptar
	private Command commandMenu;//Comando que lleva al menu principal
	private TextBox textBox;//Cuadro de texto
	private int opcion_menu;//Ultima opcion seleccionada
	private MenuSonido menuSonido;//Menu para seleccionar si quiere o no musica de fondo
	private int score;//Score del jugador
	private BallBreakerCanvas ballCanvas;//Superficie de dibujo
	private boolean wantToExit;
	private MenuInstrucciones instrucciones;//Menu de insturcciones
	private MenuSonidos sonidos;//Menu de sonidos
	private BallBreakerRanking  ballBreakerRanking;//Ranking
    public BallBreakerInicioCanvas inicioCanvas;
    private Timer timer = new Timer();//Temporizador de la pantalla de inicio, uno para todo el MIDlet
    
	
    
	/** Constructor de la clase
	 */
    public BallBreaker(){
    	opcion_menu = 0;//La ultima opcion seleccionada es la primera del menu (Iniciar juego)
    	try{
    	    soundManager = new SoundManagerIMPL();//Instanciamos la clase
    	    soundManager.setsonido(false);//El sonido empieza apagado
    	    lastsound=soundManager.getsonido();
    	}catch(IllegalArgumentException iae){}
    	commandAceptar = new Command("Accept",Command.SCREEN,1);
    	commandMenu = new Command("Menu",Command.SCREEN,1);
    }


    /** El juego comienza despues de que se hayan cargado todos los componentes 
     *  Se carga la superficie de dibujo y por ultimo se muestra el menu principal.
     */
	protected void startApp() throws MIDletStateChangeException {
		BallBreakerInicioCanvas canvas  = new BallBreakerInicioCanvas();	

			
		Display.getDisplay(this).setCurrent(canvas);	
			

		
		// The splash canvas shows for 2000 ms before MenuIniciador opens the main menu.
		timer.schedule(new MenuIniciador(this), 2000);//Luego de 2 segundos se llama al menu principal		
	}
	
	/** No se hace nada cuando el juego es puesto en pausa
	 */
	protected void pauseApp() {
    				
	}
	
	/** Al destruir el juego solo se libera el temporizador
	 */
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		timer.cancel();
	}

	/** Se comienza un nuevo juego
	 */
	public void iniciarJuego(){//CODIGO PARA INICIAR UN JUEGO

		
		try{
			Runtime.getRuntime().gc();//Llamamos al garbage colector para liberar toda la memoria que pueda
			soundManager.stop();//Paramos la musica
			// Flips lastsound after stopping the music, so the next menuGral sees a mismatch and
			// restarts music if sound is on.
			if(lastsound){
				lastsound=false;
				}
			else
				lastsound=true;
			// The canvas is reused across games; newGame resets its state rather than building a
			// new one.
			if (ballCanvas == null){//Si el juego no se cargo previamente se instancia la superficie de dibujo
				ballCanvas = BallBreakerCanvas.getBallBreakerCanvas(this, soundManager);
				ballCanvas.setFullScreenMode(true);//Cargamos el juego en ModoCompleto
			}
			
			Display.getDisplay(this).setCurrent(ballCanvas);//Cargamos la superficie de dibujo en la pantalla
			ballCanvas.newGame();
			ballCanvas.startGame();//Iniciamos el bucle de animacion
			
		}catch(Exception e){
			e.printStackTrace();
			//La memoria de algunos componentes se libera para cargar dichos componentes
			menuGral = null;
			instrucciones = null;
			ballBreakerRanking = null;
			menuSonido = null;
			Runtime.getRuntime().gc();
			
		}
		
	}

	/** Carga el menu principal del juego
	 */
	public void menuGral(){

		try{
			
			// Music changes only when the sound setting differs from what was last applied, so
			// returning to the menu does not restart a song already playing.
			if(lastsound!=soundManager.getsonido()){
				if(soundManager.getsonido())
					soundManager.run_beatles();
				else
					soundManager.stop();
				lastsound=soundManager.getsonido();
				}
			
			// A finished game is not paused, so continuar can tell a live game from an ended one.
			if (ballCanvas != null && !ballCanvas.finJuego){//Si estamos en medio del juego, su estado es puesto en pausa
				ballCanvas.pause();
			}

			if(menuGral == null){
				menuGral = new MenuGral(this);//Se carga el menu principal
				menuGral.setFullScreenMode(true);//Se usa el modo completo
				// The cursor position is copied only when the menu is first built; a reused menu
				// keeps its own selection.
				menuGral.seleccion = opcion_menu;//El cursor empieza en la ultima opcion seleccionada
			}
			Runtime.getRuntime().gc();
			Display.getDisplay(this).setCurrent(menuGral);//Se muestra el Menu General
			
			
		}catch(Exception e){//Si ocurre algun Exception, se restauran los valores de todo lo demas y se crea el Menu General
			instrucciones = null;
			ballBreakerRanking = null;
			menuSonido = null;
			Runtime.getRuntime().gc();
			// Retries after freeing the other screens. If the failure repeats, the recursion does
			// not end.
			menuGral();
		}
	}

    /** Esta opcion muestra como se debe jugar
     */
	public void verInstrucciones(){
		
		try{
			Runtime.getRuntime().gc();
			if(instrucciones == null){
				instrucciones = new MenuInstrucciones(this);
				instrucciones.addCommand(commandMenu);
				instrucciones.setCommandListener(this);
			}
			Display.getDisplay(this).setCurrent(instrucciones);
		}catch(Exception e){
			menuGral = null;
			ballBreakerRanking = null;
			menuSonido = null;
			Runtime.getRuntime().gc();
			// On failure, the screen is rebuilt only if it was never created; an existing one is
			// repainted and shown again.
			if(instrucciones == null){
				verInstrucciones();
			}else{
				instrucciones.repaint();
				Display.getDisplay(this).setCurrent(instrucciones);
			}
		}
	}
	
	public void verSonidos()
	{
		try
		{
			Runtime.getRuntime().gc();
			if (sonidos == null)
			{
				sonidos = new MenuSonidos(this);
			}
			Display.getDisplay(this).setCurrent(sonidos);
		}
		catch (Exception e)
		{
			Runtime.getRuntime().gc();
		}
	}
	
	/** Esta opcion muestra el ranking de los 5 mejores jugadores
	 */
	public void verRanking(){
		
		try{
			Runtime.getRuntime().gc();
			//Se carga el componente con el ranking
			ballBreakerRanking = new BallBreakerRanking(new BallBreakerPersister(), this);
			ballBreakerRanking.addCommand(commandMenu);
			ballBreakerRanking.setCommandListener(this);
			ballBreakerRanking.cargar();
			Display.getDisplay(this).setCurrent(ballBreakerRanking);
			
		}catch(Exception e){
			menuGral = null;
			instrucciones = null;
			menuSonido = null;
			Runtime.getRuntime().gc();
			// Retries after freeing memory; the recursion continues for as long as the failure
			// repeats.
			verRanking();
		}
		
	}

	/** Esta opcion vuelve al jugador a su juego
	 */
	public void continuar(){
		
		try{
			// Does nothing when there is no game in progress or the game has ended.
			if (ballCanvas != null && !ballCanvas.finJuego) {
				soundManager.stop();//Paramos la musica
				if(lastsound){
					lastsound=false;
					}
				else
					lastsound=true;
				Runtime.getRuntime().gc();
				ballCanvas.play();
				Display.getDisplay(this).setCurrent(ballCanvas);
			}
		}catch(Exception e){
			menuGral = null;
			instrucciones = null;
			ballBreakerRanking = null;
			menuSonido = null;
			Runtime.getRuntime().gc();
			continuar();
		}
	}

	/** Esta opcion apaga y prende la musica del juego
	 */
	public void switchMusica(){
		
		try{
			Runtime.getRuntime().gc();
			menuSonido = new MenuSonido(this);
			// Index 0 is ON and index 1 is OFF; the handler in commandAction reads them the same
			// way.
			if (soundManager.getsonido()){
				menuSonido.setSelectedIndex(MenuSonido.ON,true);
			}else{
				menuSonido.setSelectedIndex(MenuSonido.OFF,true);
			}

			menuSonido.addCommand(commandAceptar);
			menuSonido.setCommandListener(this);
			
			Display.getDisplay(this).setCurrent(menuSonido);
		}catch(Exception e){
			instrucciones = null;
			ballBreakerRanking = null;
			Runtime.getRuntime().gc();
			// The main menu is not released here, unlike in the other handlers.
			switchMusica();
		}
	}

	/** Esta opcion se debe llamar cuando se seleccione una opcion
	 *  Se lee del menu principal que se selecciono y de ejecuta su accion correspondiente
	 */
	public void opcionMenu(){
		opcion_menu = menuGral.seleccion;

		// The case numbers must match the order of the options in MenuGral.
		switch(opcion_menu){
			case 0:
				iniciarJuego();//Se empieza un nuevo juego
				break;
			case 1:
				switchMusica();//Cambiamos el estado de la musica
				break;
			case 2:
				verInstrucciones();//Se carga la pantalla donde se muestran las instrucciones
				break;
			case 3:
				verRanking();
				break;
			case 4:
				continuar();//Continuamos el juego
				break;
			case 5:
				salir();//Se cierra el juego
				break;
		}
	}

	/** Esta opcion cierra el juego
	 */
	public void salir()//CODIGO PARA SALIR DEL JUEGO
	{

		// Marks the exit before destroying, so the running game loop sees exit set.
		soundManager.stop_all();
		soundManager.stop();
		wantToExit = true;
		if (ballCanvas != null){//Se avisa al juego actual que debe terminar
			ballCanvas.exit = true;
		}
		try{
			destroyApp(true);
			notifyDestroyed();
		} catch (MIDletStateChangeException e){}
	}

	/** Mentodo de la interfaz CommandListener
	 * Se llama cuando se presiona una tecla y llama al metodo
	 * Apropiado o decide que hacer con lo selccionado
	 */
	public void commandAction(Command c, Displayable d) {
		if (d == menuGral && c == commandAceptar){//Si se selecciono una opcion se llama al metodo apropiado
			opcionMenu();
		}
		
		// Saves the name typed for a high score. Storage errors are ignored, so the app still goes
		// on to exit or to the menu.
		if (d == textBox && c == commandAceptar){//Si se lee el nombre se guarda el score
			try{
				BallBreakerPersister rank = new BallBreakerPersister();//Esta clase se encarga de guardar el score en el Record
				rank.lastScore = score;
				rank.usuario = textBox.getString();//Obtenemos el nombre que se leyo
				rank.save();
				rank.readRecords();
				rank = null;//Luego de guardar el score liberamos la clase
				
			}catch(RuntimeException re){}
			// wantToExit is set only by salir, so this branch runs only after salir has been
			// called.
			if (wantToExit){//Si el usuario quiere salir del juego se sale
				try{
					destroyApp(true);
					notifyDestroyed();
				}catch (MIDletStateChangeException e){}
			}else{//Si no quiere salir se vuelve al menu general
				textBox = null;
				Runtime.getRuntime().gc();
				menuGral();
			}
		}
		
		if (d == menuSonido && c == commandAceptar){//Si se selecciono al musica como opcion se actualiza el estado de la musica
			if (menuSonido.getSelectedIndex() == MenuSonido.ON){//Si la opcion fue ON se "prende" la musica
				soundManager.setsonido(true);
			}else{
				if (soundManager.getsonido())//Si la opcion fue OFF se "apaga" la musica
				{
					soundManager.setsonido(false);
				}
			}
			Runtime.getRuntime().gc();
			menuGral();//Se vuelve al menu general
		}
		
		// Runs for any screen carrying the Menu command, whatever else matched above.
		if (c == commandMenu){//El comando para ir al menu principal era seleccinoado, por lo tanto se pone en pausa el juego y se vuelve al menu general
			if (ballCanvas != null){//Si el jugador estaba en medio de una partida se pone en pausa
				ballCanvas.pause();
			}
			menuGral();
		}
	}


	/** Este metodo se llama cuando se termino un juego para saber si se entro al Record
	 */
	public void endOfGame()//FIN
	{
		try{
			score = ballCanvas.getScore();//Obtenemos el score
			// The canvas is dropped here, so the next iniciarJuego builds a new one.
			ballCanvas = null;
			BallBreakerPersister rank = new BallBreakerPersister();
			rank.lastScore = score;
			
			int puesto = rank.dignoDeRanking();
			
			// A name is asked for only when the score is positive and lands within the top
			// MAX_RANKING places.
			if (puesto >= 0 && puesto < BallBreakerPersister.MAX_RANKING && score > 0)//Si entro al Record se lee el nombre del jugador
			{
				rank = null;
				Runtime.getRuntime().gc();
				// Names are limited to 5 characters.
				textBox = new TextBox("Name:", "", 5, TextField.ANY);
				textBox.addCommand(commandAceptar);
				textBox.setCommandListener(this);
				
				Display.getDisplay(this).setCurrent(textBox);
			}
			else{//Si no entro al Record se vuelve al menu general
				rank = null;
				Runtime.getRuntime().gc();
				menuGral();
			}
		}catch(Exception e){}
		
	}
}
