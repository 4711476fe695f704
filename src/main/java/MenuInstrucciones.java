/*
 * Shows a scrollable instructions screen: a paragraph wrapped to the canvas width, followed by a
 * key-help block built from fixed char arrays. The constructor wraps parrafo once into the 30x60
 * lineas grid and counts the rows in numLineas. paint draws rows 0..numLineas starting at the
 * scroll offset primeraLinea, then the help block, and stores ultimaLinea for keyPressed. Up and
 * down move primeraLinea one font height within limits, and fire goes back to the main menu
 * through the midlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuInstrucciones extends Canvas {

    private int margenX = 5;
    /**
     * Y of the first paragraph row; starts at 10, DOWN lowers it, and UP can only raise it back to
     * 10.
     */
    private int primeraLinea = 10;
    /**
     * Scroll step; the constructor replaces it with the small font's height so each press moves
     * one row.
     */
    private int scrollY = 5;
    /**
     * Top of the last help line, written by paint and read by DOWN; it stays 0 until the first
     * paint.
     */
    private int ultimaLinea;
    private char tituloTeclas[] = {'F', 'u', 'n', 'c', 't', 'i', 'o', 'n',
        ' ', 'k', 'e', 'y', 's'
    };
    private char textoMoverNave[] = {'M', 'o', 'v', 'e', ' ', 'b', 'a', 't', 't',
        'l', 'e', 's', 'h', 'i', 'p', ':'
    };
    private char textoTeclaDerecha[] = {'-', 'K', 'e', 'y', ' ', 'r', 'i', 'g',
        'h', 't'
    };
    private char textoTeclaIzquierda[] = {'-', 'K', 'e', 'y', ' ', 'l',
        'e', 'f', 't'
    };
    private char textoDisparar[] = {'S', 'h', 'o', 'o', 't', ' ', 'p', 'r',
        'o', 'j', 'e', 'c', 't', 'i', 'l', 'e', ':', ' ', 'b', 'u',
        't', 't', 'o', 'n', ' ', 'O', 'K'
    };
    public BallBreaker midlet;
    private Font fuenteInstrucciones;
    private Font fontForControles;
    private int numLineas = 0;
    /**
     * Wrapped paragraph rows, at most 30 rows of 60 chars; unused cells hold spaces because paint
     * draws every row at its full length.
     */
    private char[][] lineas = new char[30][60];
    /**
     * Column of the space where each row was broken, set by the wrap loop.
     */
    private int[] longi = new int[30];
    private char[] parrafo = {'G', 'a', 'm', 'e',
        ' ', 'i', 's', ' ', 'a', 'b', 'o',
        'u', 't', ' ', 'b', 'r', 'e', 'a',
        'k', 'i', 'n', 'g', ' ', 'a', 'l',
        'l', ' ', 't', 'h', 'e', ' ', 's',
        'c', 'r', 'e', 'e', 'n', '´', 's',
        ' ', 'b', 'r', 'i', 'c', 'k', 's',
        ' ', 'b', 'y', ' ', 'h', 'i', 't',
        't', 'i', 'n', 'g', ' ', 't', 'h',
        'e', 'm', ' ', 'w', 'i', 't', 'h',
        ' ', 't', 'h', 'e', ' ', 'b', 'o',
        'u', 'n', 'c', 'i', 'n', 'g', ' ',
        'b', 'a', 'l', 'l', '.', ' ', 'T',
        'h', 'e', ' ', 'b', 'a', 'l', 'l',
        ' ', 'c', 'a', 'n', ' ', 'n', 'o',
        't', ' ', 'b', 'e', ' ', 'd', 'r',
        'o', 'p', 'p', 'e', 'd', '.', ' ',
        'A', 'v', 'o', 'i', 'd', ' ', 'i',
        't', ' ', 'b', 'y', ' ', 's', 't',
        'o', 'p', 'p', 'i', 'n', 'g', ' ',
        'i', 't', ' ', 'w', 'i', 't', 'h',
        ' ', 'y', 'o', 'u', 'r', ' ', 'b',
        'a', 't', 't', 'l', 'e', 's', 'h',
        'i', 'p', '.', ' ', 'D', 'u', 'r',
        'i', 'n', 'g', ' ', 't', 'h', 'e',
        ' ', 'g', 'a', 'm', 'e', ',', ' ',
        'a', 's', ' ', 'y', 'o', 'u', ' ',
        'b', 'r', 'e', 'a', 'k', ' ', 't',
        'h', 'e', ' ', 'b', 'r', 'i', 'c',
        'k', 's', ',', ' ', 'd', 'i', 'f',
        'f', 'e', 'r', 'e', 'n', 't', ' ',
        'o', 'b', 'j', 'e', 'c', 't', 's',
        ' ', 'w', 'i', 'l', 'l', ' ', 'f',
        'a', 'l', 'l', '.', ' ', 'B', 'e',
        ' ', 'p', 'r', 'e', 'p', 'a', 'r',
        'e', 'd', ',', ' ', 'y', 'o', 'u',
        ' ', 's', 'h', 'o', 'u', 'l',
        'd', ' ', 'p', 'i', 'c', 'k',
        ' ', 't', 'h', 'e', 'm', ' ',
        'u', 'p', ' ', 't', 'o', ' ',
        'g', 'e', 't', ' ', 'e', 'x',
        't', 'r', 'a', ' ', 'p', 'o',
        'i', 'n', 't', 's', ',', ' ',
        'e', 'x', 't', 'r', 'a', ' ',
        'b', 'o', 'u', 'n', 'c', 'i',
        'n', 'g', ' ', 'b', 'a', 'l',
        'l', 's', ',', ' ', 'f', 'i',
        'r', 'e', 'b', 'a', 'l', 'l',
        's', ',', ' ', 's', 'u', 'p',
        'e', 'r', 'b', 'a', 'l', 'l',
        's', ' ', 'a', 'n', 'd', ' ',
        'o', 't', 'h', 'e', 'r', ' ',
        'c', 'o', 'o', 'l', ' ', 's',
        't', 'u', 'f', 'f', '.'
    };

    public MenuInstrucciones(BallBreaker midlet) {
        this.midlet = midlet;
        fuenteInstrucciones = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        fontForControles = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED, Font.SIZE_SMALL);

        // Usable line width in pixels: canvas width minus the left margin.
        int ancho = this.getWidth() - margenX;
        int anchoAux = 0;
        int columna = 0;

        // Blank-fill the grid so the cells after each row's text draw as spaces.
        for (int i = 0; i < 30; i++) {
            longi[i] = 0;
            for (int j = 0; j < 60; j++) {
                lineas[i][j] = ' ';
            }
        }
        // Wrap the paragraph into lines, moving back to the last space when a line overflows
        for (int i = 0; i < parrafo.length; i++) {
            // Each char is written and its width added before the check, so column 59 is the last
            // one a row can use.
            anchoAux += fuenteInstrucciones.charWidth(parrafo[i]);
            lineas[numLineas][columna] = parrafo[i];
            if (anchoAux > ancho || columna >= 59) {
                // Erase the partial word back to the last space and step i back by the same count,
                // so the word is read again at the start of the next row; e.g. if 'k' of "the
                // brick" overflows, k,c,i,r,b are erased, i lands on the space, and the loop's i++
                // resumes at 'b'.
                while (lineas[numLineas][columna] != ' ') {
                    lineas[numLineas][columna] = ' ';
                    columna--;
                    i--;
                }
                // The space stays in the row; only the row count and column reset here.
                longi[numLineas] = columna;
                columna = 0;
                numLineas++;
                anchoAux = 0;
            } else {
                columna++;
            }
        }


        scrollY = fuenteInstrucciones.getHeight();
    }

    protected void paint(Graphics graphics) {

        // The help block starts right under the last paragraph row, e.g. numLineas 4, font height
        // 12, primeraLinea 10: rows at 10..58, help at 70.
        int yControles = primeraLinea + (numLineas + 1) * (fuenteInstrucciones.getHeight());
        int sangria = 5;
        int separacion = 5;

        // Font and colour are saved here and restored at the end so the caller's Graphics state is
        // unchanged.
        Font fontAux = graphics.getFont();
        int colorAux = graphics.getColor();
        graphics.setColor(0, 0, 0);
        graphics.setFont(fuenteInstrucciones);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.setColor(255, 255, 255);
        // The bound is <= because the row still being filled when parrafo ran out was never
        // counted and sits at index numLineas.
        for (int i = 0; i <= numLineas; i++) {
            graphics.drawChars(lineas[i],
                    0,
                    lineas[i].length,
                    margenX,
                    primeraLinea + (i * fuenteInstrucciones.getHeight()),
                    Graphics.TOP | Graphics.LEFT);
        }
        // Heading uses the underlined font; its height is used below to place the lines that
        // follow.
        graphics.setFont(fontForControles);
        graphics.drawChars(tituloTeclas,
                0,
                tituloTeclas.length,
                margenX,
                yControles,
                Graphics.TOP | Graphics.LEFT);
        graphics.setFont(fuenteInstrucciones);
        graphics.drawChars(textoMoverNave,
                0,
                textoMoverNave.length,
                margenX + sangria,
                yControles + (fontForControles.getHeight()),
                Graphics.TOP | Graphics.LEFT);
        // Key lines are indented by sangria plus separacion, one step deeper than the lines above
        // and below them.
        graphics.drawChars(textoTeclaDerecha,
                0,
                textoTeclaDerecha.length,
                margenX + sangria + separacion,
                yControles + (fontForControles.getHeight()) + (fuenteInstrucciones.getHeight()),
                Graphics.TOP | Graphics.LEFT);
        graphics.drawChars(textoTeclaIzquierda,
                0,
                textoTeclaIzquierda.length,
                margenX + sangria + separacion,
                yControles + (fontForControles.getHeight()) + (2 * (fuenteInstrucciones.getHeight())),
                Graphics.TOP | Graphics.LEFT);
        graphics.drawChars(textoDisparar,
                0,
                textoDisparar.length,
                margenX + sangria,
                yControles + (fontForControles.getHeight()) + (3 * (fuenteInstrucciones.getHeight())),
                Graphics.TOP | Graphics.LEFT);
        graphics.setColor(colorAux);
        graphics.setFont(fontAux);

        // Same y as the last line drawn, so DOWN can tell whether it is fully on screen.
        ultimaLinea = yControles + (fontForControles.getHeight()) + (3 * (fuenteInstrucciones.getHeight()));

        Runtime.getRuntime().gc();
    }

    protected void keyPressed(int keyCode) {

        switch (getGameAction(keyCode)) {
            case UP:
                // UP works only while scrolled down, so the text never moves below its starting
                // position.
                if (this.primeraLinea < 10) {
                    this.primeraLinea = this.primeraLinea + this.scrollY;
                    repaint();
                }
                break;
            case DOWN:
                // DOWN works only while the last help line's top is lower than one step above the
                // bottom, i.e. until that line fits on screen.
                if (this.ultimaLinea > this.getHeight() - scrollY) {
                    this.primeraLinea = this.primeraLinea - this.scrollY;
                    repaint();
                }
                break;
            case FIRE:
                midlet.menuGral();
                break;

            default:

                break;
        }
    }
}
