package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/** The {@link FileRecord} that {@link FileModule#provideFileRecord} provides. */
public class FileInput implements FileRecord {
    @Inject
    public FileInput() {
    }
}
