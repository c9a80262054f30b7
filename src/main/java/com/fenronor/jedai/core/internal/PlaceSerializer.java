package com.fenronor.jedai.core.internal;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Stores places in the place cache files as Base64 text of their Java serialization.
 */
public final class PlaceSerializer {
    private static final JedAILogger logger = JedAILogger.getLogger(PlaceSerializer.class);

    private PlaceSerializer() {
    }

    @Nullable
    public static String serialize(@Nullable Serializable object) {
        if (object == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            logger.error(e, "serialize");
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    @Nullable
    public static Object deserialize(@Nullable String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            logger.error(e, "deserialize");
            return null;
        }
    }
}
