package app.listener;

import androidx.lifecycle.Observer;

import com.zaldaren.cpa.bean.UserInfoBean;
import com.zaldaren.cpa.ui.page.PersonalEditorActivity;
import com.zaldaren.cpa.utils.DataBus;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import app.callback.ErrorCallback;
import callback.AppCallback;
import config.ConfigConstants;
import decoder.FrameDecoder.ResultCallback;
import dispatch.EventDispatcher.EventCallback;
import event.Event;
import event.UserEvent;
import initializer.DefaultInitializer;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import reporting.CrashReporter;
import startup.Initializer;
import startup.StartupListener;
import util.ViewBindings;

/**
 * One object serving several callback interfaces, each handled by a separate method.
 */
public final class AppServices implements Observer, AppCallback, ResultCallback, StartupListener, EventCallback {
    public AppServices() {
    }

    /**
     * Example: with sb "a", i 12 and c 'x', sb becomes "a12x" and that text is returned.
     */
    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    // Fixed list of main dispatcher factories in place of a service lookup
    public static Iterator loadServices() {
        // Any failure building the list is rethrown as ServiceConfigurationError, the error type a
        // service lookup raises.
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new CrashReporter()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    /**
     * Always throws, whatever the argument.
     */
    public static void throwNull(Object target) {
        throw new NullPointerException();
    }

    @Override
    public Initializer[] getInitializers() {
        return new Initializer[]{new DefaultInitializer()};
    }

    @Override
    public Object handleEvent(Event event) {
        UserEvent raw = (UserEvent) event;
        return null;
    }

    // Matches the frame ids "COMM" and "MLLT"; with flags == 2 the fourth character is not checked
    @Override
    public boolean matchesFrameId(int flags, int id0, int id1, int id2, int id3) {
        int i = ConfigConstants.defaultValue;
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || flags == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || flags == 2);
    }

    @Override
    public void onChanged(Object user) {
        int goodId = PersonalEditorActivity.DEFAULT_VALUE;
        UserInfoBean userInfo = ViewBindings.getUserInfo();
        DataBus.getOrCreate("UserInfoBean").l(userInfo);
        ViewBindings.saveUserInfo(userInfo);
    }

    @Override
    public void release(Object playerState) {
        ((ErrorCallback) playerState).onSuccess();
    }

    public AppServices(int i) {
    }
}
