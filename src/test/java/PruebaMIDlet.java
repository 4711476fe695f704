import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Arranca el MIDlet real en MicroEmulator sin ventana, con el telefono de stubs/, una vez por
 * clase de prueba (cada clase corre en su propia JVM), y lo maneja con teclas y comandos.
 */
public abstract class PruebaMIDlet {

	static BallBreaker midlet;
	/**
	 * The launch time, used to measure how long the start screen lasts.
	 */
	static long arranque;

	@BeforeClass
	public static void arrancar() {
		arranque = System.currentTimeMillis();
		// The system class loader lets the cast below and the reflection in the tests see the same
		// classes as the MIDlet.
		Headless.main(new String[] {"-d", "ballbreaker/device.xml", "--appclassloader", "system", "BallBreaker"});
		midlet = (BallBreaker) MIDletBridge.getCurrentMIDlet();
	}

	static Displayable actual() {
		return Display.getDisplay(midlet).getCurrent();
	}

	static DisplayAccess pantalla() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Espera hasta 15 s a que se cumpla la condicion */
	static void esperar(BooleanSupplier condicion) throws InterruptedException {
		long fin = System.currentTimeMillis() + 15000;
		while (!condicion.getAsBoolean()) {
			if (System.currentTimeMillis() >= fin) {
				fail("tiempo agotado en " + actual());//Solo aqui: si el MIDlet ya termino, actual() falla
			}
			Thread.sleep(10);
		}
	}

	static <T> T esperarPantalla(Class<T> clase) throws InterruptedException {
		esperar(() -> clase.isInstance(actual()));
		return clase.cast(actual());
	}

	/**
	 * Espera a que el telefono termine los eventos ya encolados y los cambios de pantalla que
	 * encolaron ellos (nunca, si el MIDlet termino)
	 */
	static void procesar() throws InterruptedException {
		CountDownLatch hecho = new CountDownLatch(1);
		// The callSerially calls are nested, so the inner one runs only after the events already
		// queued and the screen changes that those events queued.
		Display.getDisplay(midlet).callSerially(() -> Display.getDisplay(midlet).callSerially(hecho::countDown));
		// Gives up without failing after 2 s, as when the MIDlet has ended.
		hecho.await(2, TimeUnit.SECONDS);
	}

	static int codigo(int accion) {
		// Key codes come from the current screen, so that screen must be a Canvas.
		return ((Canvas) actual()).getKeyCode(accion);
	}

	/** Pulsa la tecla de una accion de juego sin soltarla */
	static void apretar(int accion) throws InterruptedException {
		pantalla().keyPressed(codigo(accion));
		procesar();
	}

	static void soltar(int accion) throws InterruptedException {
		pantalla().keyReleased(codigo(accion));
		procesar();
	}

	/** Pulsa y suelta la tecla de la accion de juego dada */
	static void tecla(int accion) throws InterruptedException {
		teclaCodigo(codigo(accion));
	}

	/** Pulsa y suelta una tecla por su codigo, como las teclas blandas (-6, -7) */
	static void teclaCodigo(int codigo) throws InterruptedException {
		pantalla().keyPressed(codigo);
		pantalla().keyReleased(codigo);
		procesar();
	}

	/** Elige el comando de la pantalla actual con esa etiqueta, como su tecla blanda */
	static void comando(String etiqueta) throws InterruptedException {
		for (Object o : pantalla().getCurrentUI().getCommandsUI()) {
			if (((CommandUI) o).getCommand().getLabel().equals(etiqueta)) {
				// Calls the command listener directly, as its soft key would.
				pantalla().commandAction(((CommandUI) o).getCommand(), actual());
				procesar();
				return;
			}
		}
		fail("no hay comando " + etiqueta);
	}

	/** Pasa la pantalla de inicio y la pregunta del sonido hasta el menu principal */
	static MenuGral alMenu(boolean sonido) throws InterruptedException {
		esperarPantalla(MenuSonidos.class);
		if (sonido) {
			// For sound on, one LEFT is pressed before FIRE.
			tecla(Canvas.LEFT);
		}
		tecla(Canvas.FIRE);
		return esperarPantalla(MenuGral.class);
	}

	/** Elige una opcion del menu principal, como el jugador, con RIGHT y FIRE */
	static void opcion(int opcion) throws InterruptedException {
		MenuGral menu = esperarPantalla(MenuGral.class);
		// RIGHT wraps around, so any option is reached from any start.
		while (menu.seleccion != opcion) {
			tecla(Canvas.RIGHT);
		}
		tecla(Canvas.FIRE);
	}

	/** Empieza un juego nuevo desde el menu principal */
	static BallBreakerCanvas jugar() throws InterruptedException {
		opcion(MenuGral.JUGAR);
		return esperarPantalla(BallBreakerCanvas.class);
	}

	/** Empieza un juego nuevo desde el arranque, el menu o un juego */
	static BallBreakerCanvas juegoNuevo() throws InterruptedException {
		if (actual() instanceof BallBreakerCanvas) {
			// Soft key -6 leaves a running game for the menu.
			teclaCodigo(-6);
		} else if (!(actual() instanceof MenuGral)) {
			alMenu(false);
		}
		return jugar();
	}

	/** Lleva la nave al borde izquierdo y lanza la pelota: rompe un bloque y cae lejos de la nave */
	static void lanzarDesdeLaIzquierda(BallBreakerCanvas juego) throws InterruptedException {
		apretar(Canvas.LEFT);
		// The ship stops at the left edge at x 1.
		esperar(() -> juego.nave.getPosX() == 1);
		soltar(Canvas.LEFT);
		tecla(Canvas.FIRE);
	}

	/** Empieza un juego nuevo y detiene su bucle, para manejarlo desde la prueba */
	static BallBreakerCanvas juegoEnPausa() throws InterruptedException {
		BallBreakerCanvas juego = juegoNuevo();
		// From here on the test drives the game with direct calls such as chocaBloque and cycle.
		juego.pause();
		Thread.sleep(50);//Termina el cuadro en curso
		return juego;
	}
}
