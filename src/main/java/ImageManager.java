/*
 * Preloads images from a table of keys to resource paths into a table of keys to loaded Images, so
 * getImage can return each by the same key.
 */
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class ImageManager {

	private Hashtable imagenes;

	public ImageManager(Hashtable images) {
		Enumeration keys = images.keys();

		imagenes = new Hashtable();

		Image image = null;
		// Recorriendo toda la tabla...
        while (keys.hasMoreElements()) {
            try {
                String keyString = (String)keys.nextElement();

                // A path that fails to load is skipped, so getImage returns null for its key.
                image = Image.createImage(
                        (String) images.get(keyString)
                );

                imagenes.put(
                    keyString,
                    image
                );

            } catch (IOException e) {
            }
        } // fin while
    } // fin Constructor

	public Image getImage(String s) {
		return(Image) imagenes.get(s);
	}
}
