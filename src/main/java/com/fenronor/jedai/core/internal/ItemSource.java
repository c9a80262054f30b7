package com.fenronor.jedai.core.internal;

/**
 * The {@link ItemSink} that {@link CoreModule} provides and the handler that {@link ModeQueryHandler}'s delegating
 * selector runs; no file of the SDK implements it.
 */
public interface ItemSource extends ItemSink, ModeHandler {
}
