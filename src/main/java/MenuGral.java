/*
 * Shows the main menu as a canvas: a background image with one of six frames cut from a horizontal
 * options strip drawn over its lower half. The public index seleccion picks the frame. Left and
 * right keys move it through JUGAR..SALIR with wrap-around and repaint. Fire hands control to the
 * midlet's opcionMenu. The constructor loads both images, which paint draws on every call.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuGral extends Canvas {

    private Graphics offGrfx, graficos;
    private Image offImage;
    private Image back, fondo;
    /**
     * Index of the highlighted option; keyPressed keeps it between JUGAR and SALIR, and it is
     * public so other classes can read the choice.
     */
    public int seleccion = 0;
    public final static int JUGAR = 0;
    public final static int MUSICA_SWITCH = 1;
    public final static int INSTRUCCIONES = 2;
    public final static int RANKING = 3;
    public final static int CONTINUAR = 4;
    public final static int SALIR = 5;

    private ImageManager imageManager;

    public BallBreaker midlet;

    public MenuGral(ImageManager imageManager, BallBreaker midlet) {
        this.midlet = midlet;
    }

    public MenuGral(BallBreaker midlet) {
        this.midlet = midlet;

        // Off-screen buffer the size of the canvas, cleared to black; the previous colour is saved
        // and put back around the fill.
        this.offImage = Image.createImage(getWidth(), getHeight());

        this.offGrfx = this.offImage.getGraphics();

        int ff = this.offGrfx.getColor();

        this.offGrfx.setColor(0, 0, 0);
        this.offGrfx.fillRect(0, 0, getWidth(), getHeight());
        this.offGrfx.setColor(ff);

        try {
            back = Image.createImage("/arkanoid.png");
            fondo = Image.createImage("/opciones.png");
        } catch (IOException ioe) {
        }

    }

    protected void paint(Graphics graphics) {

        // paint needs both back and fondo from the constructor; they stay null if loading threw.
        graphics.drawImage(back, 0, 0, Graphics.TOP | Graphics.LEFT);


        // The caller's clip is saved so it can be restored after the one-frame window below;
        // otherwise later drawing would be limited to that small area.
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();

        // Only the part of the options strip for the current selection is visible
        graphics.setClip(back.getWidth() / 2 - fondo.getWidth() / 12,
                getHeight() - back.getHeight() / 2, fondo.getWidth() / 6, fondo.getHeight());

        // The strip is shifted left by one frame width per option so the chosen frame lands in the
        // clip window, e.g. fondo 600 wide and back 240: the window starts at 120-50=70, and for
        // seleccion 2 the strip is drawn at -200+70=-130, putting pixels 200..299 at 70..169.
        graphics.drawImage(fondo, seleccion * (-fondo.getWidth() / 6) + back.getWidth() / 2 - fondo.getWidth() / 12,
                getHeight() - back.getHeight() / 2, Graphics.TOP | Graphics.LEFT);

        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    protected void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case LEFT:
            case KEY_NUM4:
                // Stepping left from JUGAR wraps to SALIR.
                if (seleccion > JUGAR) {
                    seleccion--;
                } else if (seleccion == JUGAR) {
                    seleccion = SALIR;
                }
                repaint();
                break;
            case RIGHT:
            case KEY_NUM6:

                // Stepping right from SALIR wraps back to JUGAR.
                if (seleccion < SALIR) {
                    seleccion++;
                } else if (seleccion == SALIR) {
                    seleccion = JUGAR;
                }
                repaint();
                break;
            case FIRE:
                midlet.opcionMenu();
                break;

            default:
                break;
        }
    }
}
