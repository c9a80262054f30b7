package com.fenronor.jedai.core.reporter;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface IReportFactory {

	String getId();

	/**
	 * @return the report, or null when there is nothing to report
	 */
	@Nullable
	Report generate() throws IOException;
}
