/*
 * Implicit list with YES and NO appended at indices 0 and 1, matching ON and OFF.
 */
import javax.microedition.lcdui.List;

public class MenuSonido extends List {

    private BallBreaker midlet;
    public static final int ON = 0;
    public static final int OFF = 1;

    public MenuSonido(BallBreaker midlet) {
        super("", List.IMPLICIT);
        initialize();
    }

    public void initialize() {
        this.append("YES", null);
        this.append("NO", null);
    }
}
