package com.fenronor.jedai.core.reporter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IScheduledReportsInventory {

	/**
	 * @return the factory of the report with that id, or null when this inventory has none
	 */
	@Nullable
	IReportFactory get(@NonNull String id);
}
