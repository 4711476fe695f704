/*
 * A Sprite the player steers left or right: moverIzq, moverDer and parar set direction flags, and
 * cycle applies them in 50 ms steps, keeping the ship one pixel inside the world width. Three
 * images stand for the normal, enlarged and armed states; agrandar, ponerCanhon and volverNormal
 * switch between them and resize the sprite, and the enlarged and armed states exclude each other.
 * agarrarPremio applies a caught prize by its type, calling back into the canvas for balls, score
 * and lives, then removes it.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Nave extends Sprite {

    private boolean moverDerecha;
    private boolean moverIzquierda;
    private Image image, imageAgrandada;
    private Image imageNaveDisparo;
    private BallBreakerCanvas ballCanvas;
    private boolean agrandada = false;
    public boolean conDisparo = false;
    /**
     * Shots left; reset to 3 each time ponerCanhon runs.
     */
    public int contDisparos;
    /**
     * Milliseconds carried between cycles, kept in 0..49 when d is not negative.
     */
    private long fluff;

    public Nave(BallBreakerCanvas ballCanvas, int worldWidth, int worldHeight) {
        super(worldWidth, worldHeight);
        this.ballCanvas = ballCanvas;
        try {
            image = Image.createImage("/nave.png");
            imageAgrandada = Image.createImage("/nave2.png");
            imageNaveDisparo = Image.createImage("/navedisparo.png");
            setWidth(image.getWidth());
            setHeight(image.getHeight());
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // Horizontal speed: 3 pixels per 50 ms step.
        setVelX(3);
    }

    public void moverIzq() {
        moverIzquierda = true;
        moverDerecha = false;
    }

    public void moverDer() {
        moverIzquierda = false;
        moverDerecha = true;
    }

    public void parar() {
        moverIzquierda = false;
        moverDerecha = false;
    }

    public void cycle(long d) {
        // Move in 50 ms steps, carrying the leftover time over to the next cycle
        long dx = (d + fluff) / 50L;
        fluff = (fluff + d) - (50L * dx);
        int x = getPosX();

        // Under 50 ms built up means no step, so the position is left unchanged.
        if (dx > 0) {
            if (moverDerecha) {
                x = (int) (getPosX() + ((velX * dx)));
            }
            // Checked after right, but the three setters never leave both flags true.
            if (moverIzquierda) {
                x = (int) (getPosX() - ((velX * dx)));
            }

            // Clamp to the range 1..worldWidth-width-1.
            if (x < 1) {
                setPosX(1);
            } else if ((x + getWidth()) > worldWidth - 1) {
                setPosX(worldWidth - getWidth() - 1);
            } else {
                setPosX(x);
            }
        }
    }

    public void paint(Graphics g) {
        super.paint(g);

        // Enlarged is checked first; the setters keep it and conDisparo from both being true.
        if (agrandada) {
            g.drawImage(imageAgrandada, getPosX(), getPosY(), Graphics.TOP | Graphics.LEFT);
        } else if (conDisparo) {
            g.drawImage(imageNaveDisparo, getPosX(), getPosY(), Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(image, getPosX(), getPosY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Each type is checked on its own, and removePremio runs for every prize, whatever its type.
     */
    public void agarrarPremio(Premio premio) {

        if (premio.type == Premio.TYPE_ALARGAMIENTO) {
            agrandar();
        }

        if (premio.type == Premio.TYPE_MULTIBALL) {
            // Multiball and superball drop any enlarged or armed state before calling the canvas.
            volverNormal();
            ballCanvas.agregarPelotas();
        }

        if (premio.type == Premio.TYPE_SUPERBALL) {
            volverNormal();
            ballCanvas.activarSuperBall();
        }

        if (premio.type == Premio.TYPE_WEAPONS) {
            ponerCanhon();
        }

        if (premio.type == Premio.TYPE_CINCO) {
            ballCanvas.sumScore(5);
        }

        if (premio.type == Premio.TYPE_DIEZ) {
            ballCanvas.sumScore(10);
        }

        if (premio.type == Premio.TYPE_QUINCE) {
            ballCanvas.sumScore(15);
        }

        if (premio.type == Premio.TYPE_VIDA) {
            ballCanvas.sumVida(1);
        }

        ballCanvas.removePremio(premio);
    }

    public void agrandar() {
        if (agrandada == false) {

            agrandada = true;
            conDisparo = false;
            setWidth(imageAgrandada.getWidth());
            setHeight(imageAgrandada.getHeight());

            // Grow around the centre, keeping the ship inside the world
            int aux = imageAgrandada.getWidth() - image.getWidth();
            // Example: normal 30 px and enlarged 50 px give aux 20, so x moves left 10 to keep the
            // centre, then is clamped using the new width.
            int posX = getPosX();
         
            posX -= aux / 2;
         
            if (posX < 1) {
                posX = 1;
            } else if ((posX + getWidth()) > worldWidth - 1) {
                posX = worldWidth - getWidth() - 1;
            }
          
            setPosX(posX);
        }
    }

    public void volverNormal() {

        // Restores normal size but keeps x, so an enlarged ship shrinks toward its left edge.
        if (agrandada || conDisparo) {
            agrandada = false;
            conDisparo = false;
            setWidth(image.getWidth());
            setHeight(image.getHeight());
        }

    }

    public void ponerCanhon() {
        if (conDisparo == false) {
            conDisparo = true;
            agrandada = false;
            contDisparos = 3;
            setWidth(imageNaveDisparo.getWidth());
            setHeight(imageNaveDisparo.getHeight());
        }
        // Set again outside the if, so a weapons prize caught while armed still refills the count;
        // the position is not changed.
        contDisparos = 3;
    }
}
