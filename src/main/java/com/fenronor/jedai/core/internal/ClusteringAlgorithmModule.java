package com.fenronor.jedai.core.internal;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns objects into text and back, for the files and cache rows that hold them: Base64 of their Java
 * serialization.
 */
public final class ClusteringAlgorithmModule {
    private static final JedAILogger logger = JedAILogger.getLogger(ClusteringAlgorithmModule.class);

    private ClusteringAlgorithmModule() {
    }

    /**
     * @return the text, or {@code null} if the object could not be written
     */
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
    public static String serializeToString(@Nullable Serializable object) {
        return serialize(object);
    }

    /**
     * @return the object, or {@code null} if the text is empty or not a serialized object
     */
    @Nullable
    public static Serializable deserialize(@Nullable String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            Object object = in.readObject();
            return object instanceof Serializable ? (Serializable) object : null;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            logger.error(e, "deserialize");
            return null;
        }
    }

    @Nullable
    public static Poi parsePoi(@Nullable String text) {
        Serializable object = deserialize(text);
        return object instanceof Poi ? (Poi) object : null;
    }
}
