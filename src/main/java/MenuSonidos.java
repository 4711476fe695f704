/*
 * Asks whether sound should be on, with a YES/NO choice drawn on a black canvas. The boolean sel
 * stands for YES when true. Left or right flips it and repaints. paint draws the current choice in
 * white and the other word in grey. Fire, or either of two raw key codes checked first, passes sel
 * to the midlet's soundManager.setsonido and then opens the main menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuSonidos extends Canvas {

    private char textoPregunta[] = {'Y', 'O', 'U', ' ', 'W', 'A',
        'N', 'T', ' ', 'S', 'O', 'U', 'N', 'D', '?'
    };
    private char textoSi[] = {'Y', 'E', 'S'};
    private char textoNo[] = {'N', 'O'};
    public BallBreaker midlet;
    private Font fuenteTitulo;
    private Font fontSelect;
    private Font fontNotSelect;
    /**
     * Starts false, so NO is highlighted until the user moves.
     */
    private boolean sel = false;

    public MenuSonidos(BallBreaker midlet) {
        this.midlet = midlet;
        fuenteTitulo = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        // fontSelect and fontNotSelect are built the same way, so only colour marks the choice.
        fontSelect = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        fontNotSelect = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    protected void paint(Graphics graphics) {
        Font fontAux = graphics.getFont();
        int colorAux = graphics.getColor();
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.setColor(0, 0, 255);
        graphics.setFont(fuenteTitulo);
        // Question centred at one third of the height; answers sit at a quarter and three quarters
        // of the width, two thirds down.
        graphics.drawChars(textoPregunta, 0, textoPregunta.length, getWidth() / 2, getHeight() / 3, Graphics.HCENTER | Graphics.TOP);

        if (sel) {
            graphics.setColor(255, 255, 255);
            graphics.setFont(fontSelect);
            graphics.drawChars(textoSi,
                    0,
                    textoSi.length,
                    getWidth() * 1 / 4,
                    getHeight() * 2 / 3,
                    Graphics.HCENTER | Graphics.TOP);
            graphics.setColor(100, 100, 100);
            graphics.setFont(fontNotSelect);
            graphics.drawChars(textoNo,
                    0,
                    textoNo.length,
                    getWidth() * 3 / 4,
                    getHeight() * 2 / 3,
                    Graphics.HCENTER | Graphics.TOP);
        } else {
            graphics.setColor(100, 100, 100);
            graphics.setFont(fontNotSelect);
            graphics.drawChars(textoSi,
                    0,
                    textoSi.length,
                    getWidth() * 1 / 4,
                    getHeight() * 2 / 3,
                    Graphics.HCENTER | Graphics.TOP);
            graphics.setColor(255, 255, 255);
            graphics.setFont(fontSelect);
            graphics.drawChars(textoNo,
                    0,
                    textoNo.length,
                    getWidth() * 3 / 4,
                    getHeight() * 2 / 3,
                    Graphics.HCENTER | Graphics.TOP);
        }


        graphics.setColor(colorAux);
        graphics.setFont(fontAux);
    }

    protected void keyPressed(int keyCode) {
        // Computed first, but it is used only if the raw codes below don't match.
        int gameAction = getGameAction(keyCode);

        // Soft keys confirm the current choice directly
        switch (keyCode) {
            // These codes are matched on the raw keyCode, not the game action; return skips the
            // second switch so the menu is opened only once.
            case -7:
                midlet.soundManager.setsonido(sel);
                midlet.menuGral();
                return;

            case -6:
                midlet.soundManager.setsonido(sel);
                midlet.menuGral();
                return;
        }
        switch (gameAction) {
            // With only two answers, either direction just toggles sel.
            case LEFT:
            case RIGHT:
                if (sel) {
                    sel = false;
                } else {
                    sel = true;
                }
                repaint();
                break;

            case FIRE:
                midlet.soundManager.setsonido(sel);
                midlet.menuGral();
                break;

            default:
                break;
        }
    }
}
