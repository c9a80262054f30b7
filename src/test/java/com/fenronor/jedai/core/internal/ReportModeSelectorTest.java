package com.fenronor.jedai.core.internal;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

// The scheduled report jobs pick their mode from the report store: the pending job counts as done
// only when nothing is left to transmit, and the reporting job generates before it transmits.
public class ReportModeSelectorTest {

    private final List<String> calls = new ArrayList<>();

    private ReportStore store(final boolean allSent) {
        return (ReportStore) Proxy.newProxyInstance(ReportStore.class.getClassLoader(),
                new Class<?>[]{ReportStore.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == boolean.class ? allSent : null;
                });
    }

    @Test
    public void pendingJobIsActiveOnlyWhenAllWasSent() {
        assertEquals(ModeSelector.Mode.ACTIVE, new ExecutionModeProvider(store(true)).mode());
        assertEquals(ModeSelector.Mode.INACTIVE, new ExecutionModeProvider(store(false)).mode());
    }

    @Test
    public void reportingJobGeneratesThenTransmits() {
        new DelegatingProvider(store(true)).mode();
        assertEquals(List.of("generateReports", "transmitPending"), calls);
    }
}
