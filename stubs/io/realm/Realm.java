// Stand-in for Realm (io.realm), whose library is Android-native only. The default Realm keeps the
// objects of each model class in memory and in the app's own storage (files/realm/<class>.json),
// so what one run saves the next one finds. Objects are identified by their @PrimaryKey field.
package io.realm;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    private static Realm current;
    private static Application owner;
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final Gson gson = new Gson();

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The default Realm of the running application (its data lives in that app's files). */
    public static synchronized Realm getDefaultInstance() {
        Application app = application();
        if (current == null || app != owner) {
            current = new Realm();
            owner = app;
        }
        return current;
    }

    /** Releases this reference; the stand-in holds nothing open. */
    public void close() {
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (this) {
            transaction.execute(this);
        }
    }

    /** Stores each object, replacing a stored one with the same primary key. */
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copied = new ArrayList<>();
        Class<?> type = null;
        synchronized (this) {
            for (E o : objects) {
                type = o.getClass();
                List<Object> table = table(type);
                Object key = fieldValue(o, primaryKey(type));
                table.removeIf(stored -> key != null && Objects.equals(fieldValue(stored, primaryKey(stored.getClass())), key));
                table.add(o);
                copied.add(o);
            }
            if (type != null) {
                save(type);
            }
        }
        return copied;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        synchronized (this) {
            return new RealmQuery<>((List<E>) (List<?>) table(type));
        }
    }

    private List<Object> table(Class<?> type) {
        return tables.computeIfAbsent(type, this::load);
    }

    private List<Object> load(Class<?> type) {
        File f = file(type);
        if (f != null && f.exists()) {
            try {
                String json = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                List<Object> stored = gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
                if (stored != null) {
                    return stored;
                }
            } catch (IOException | RuntimeException e) {
                // an unreadable file starts the table empty, as a new install would
            }
        }
        return new ArrayList<>();
    }

    private void save(Class<?> type) {
        File f = file(type);
        if (f == null) {
            return;
        }
        try {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), gson.toJson(tables.get(type)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // kept in memory only; the next run asks the server again
        }
    }

    private static File file(Class<?> type) {
        Application app = application();
        return app == null ? null : new File(new File(app.getFilesDir(), "realm"), type.getName() + ".json");
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static String primaryKey(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    return f.getName();
                }
            }
        }
        return null;
    }

    static Object fieldValue(Object o, String name) {
        if (name == null) {
            return null;
        }
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
