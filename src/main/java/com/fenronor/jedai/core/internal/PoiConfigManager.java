/*
 * Contract for holding POI provider configs: set them from a list, report their provider ids, load
 * and clear.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.config.PoiProviderConfig;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface PoiConfigManager {

    void setConfigs(@NotNull List<PoiProviderConfig> configList);

    @NotNull
    Set<String> getProviderIds();

    void load();

    void clear();
}
