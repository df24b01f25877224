/*
 * Saves one object to a file with Java serialization and reads it back. Neither method throws:
 * saving reports any failure through CMessage.Show, and reading turns any failure into null.
 */
package solrano.base.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectIO {

	public static void saveObject(Object object, String path) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
			out.writeObject(object);
		} catch (Exception e) {
			CMessage.Show("saveObject: " + e);
		}
	}

	/**
	 * @return the object, or null when the file is missing or unreadable
	 */
	public static Object readObject(String path) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
			return in.readObject();
		} catch (Exception e) {
			// Every exception lands here, so a null result can mean a missing file, a broken
			// stream, an unknown class, or a stored null.
			return null;
		}
	}
}
