import java.util.TimerTask;

/**
* MenuIniciador es una clase TimerTask que termina la pantalla de presentacion
* y crea otra.
*
* */
public class MenuIniciador extends TimerTask {

    /**
     * Runs once from a Timer when the splash screen ends.
     */
    private BallBreaker ballBreaker;

    public MenuIniciador(BallBreaker midlet) {
        ballBreaker = midlet;
    }

    public void run() {
        // Dropping the splash canvas before gc lets its memory be reclaimed before the sound
        // screen is built.
        ballBreaker.inicioCanvas = null;
        Runtime.getRuntime().gc();
        ballBreaker.verSonidos();
    }
}
