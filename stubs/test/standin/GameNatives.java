/*
 * Stand-in for the game's C++ side (libcocos2dcpp.so), under Robolectric.
 * As a shadow of JjsgJniHelper it receives the natives that Java calls into the game, records and prints them;
 * callJava() calls JjsgJniHelper's private static bridge methods as the game does through JNI.
 */
package standin;

import com.rennoro.jjsg.JjsgJniHelper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JjsgJniHelper.class)
public class GameNatives {
	/** the natives received, in order */
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	private static void received(String call) {
		calls.add(call);
		System.out.println("[game] received " + call);
	}

	@Implementation
	protected static void exitApp() {
		received("exitApp");
	}

	@Implementation
	protected static void cancelExitApp() {
		received("cancelExitApp");
	}

	@Implementation
	protected static void kudongLoginSuc(String mid) {
		received("kudongLoginSuc " + mid);
	}

	@Implementation
	protected static void kudongLoginFail() {
		received("kudongLoginFail");
	}

	/** the game calls a bridge method, e.g. callJava("payKudong", 1, 6, "cp", "name") */
	public static void callJava(String name, Object... args) throws Exception {
		for (Method method : JjsgJniHelper.class.getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
				method.setAccessible(true);
				method.invoke(null, args);
				return;
			}
		}
		throw new NoSuchMethodException(name);
	}
}
