/*
 * Models the remote SDK configuration as a fixed tree of small mutable objects. The root holds one
 * default section, which splits into metadata, operational limits for the visits, activities and
 * locations tables, and report settings. Every branch object is a final field created with its
 * parent, so the getters for branches never return null, and values change only through setters on
 * the leaf objects. Unset values read as empty strings, zero or false. Each toString nests its
 * children's text in braces, giving one line for logging the whole tree.
 */
package com.fenronor.jedai.common.config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The remote configuration of the SDK. A new instance holds the whole tree with its defaults; the core's
 * configuration parser overwrites the values it finds.
 */
public class JedAISDKConfig {

    /**
     * Final and created here, so the root always has a section to fill; no setter can swap it.
     */
    private final FenronorDefaultConfig fenronorDefaultConfig = new FenronorDefaultConfig();

    public JedAISDKConfig() {
    }

    public FenronorDefaultConfig getFenronorDefaultConfig() {
        return fenronorDefaultConfig;
    }

    @Override
    public String toString() {
        // Only this outermost text carries a class name; nested sections print as bare braces.
        return "JedAISDKConfig{fenronorDefaultConfig=" + fenronorDefaultConfig + "}";
    }

    public static class FenronorDefaultConfig {

        /**
         * Each section exists from construction, so a parser can call getReport().getVisits() and
         * set values without null checks.
         */
        private final Metadata metadata = new Metadata();
        private final Operational operational = new Operational();
        private final Report report = new Report();

        public Metadata getMetadata() {
            return metadata;
        }

        public Operational getOperational() {
            return operational;
        }

        public Report getReport() {
            return report;
        }

        @Override
        public String toString() {
            return "{metadata=" + metadata + ", operational=" + operational + ", report=" + report + "}";
        }

        /**
         * Descriptive values of the configuration: a version string, a build number and a comment,
         * defaulting to "", 0 and "".
         */
        public static class Metadata {

            private String version = "";
            private int build;
            private String comment = "";

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public int getBuild() {
                return build;
            }

            public void setBuild(int build) {
                this.build = build;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            @Override
            public String toString() {
                return "{version=" + version + ", build=" + build + ", comment=" + comment + "}";
            }
        }

        public static class Operational {

            /**
             * The only operational setting; it groups the per-table limits.
             */
            private final DbSizeLimit dbSizeLimit = new DbSizeLimit();

            public DbSizeLimit getDbSizeLimit() {
                return dbSizeLimit;
            }

            @Override
            public String toString() {
                return "{dbSizeLimit=" + dbSizeLimit + "}";
            }

            public static class DbSizeLimit {

                /**
                 * Three separate TableLimit instances, so a value set on visits leaves the others
                 * alone, e.g. visits maxRows 500 while activities keeps 0.
                 */
                private final TableLimit visits = new TableLimit();
                private final TableLimit activities = new TableLimit();
                private final TableLimit locations = new TableLimit();

                public TableLimit getVisits() {
                    return visits;
                }

                public TableLimit getActivities() {
                    return activities;
                }

                public TableLimit getLocations() {
                    return locations;
                }

                @Override
                public String toString() {
                    return "{visits=" + visits + ", activities=" + activities + ", locations=" + locations + "}";
                }
            }

            /** Size limit of one table: rows and age kept, and how much is deleted when a limit is passed. */
            public static class TableLimit {

                /**
                 * All four start at 0 and stay there unless a setter is called; no range check is
                 * applied, so any int, including a negative one, is stored as given.
                 */
                private int maxRows;
                private int maxTime;
                private int rowsToDelete;
                private int timeToDelete;

                public int getMaxRows() {
                    return maxRows;
                }

                public void setMaxRows(int maxRows) {
                    this.maxRows = maxRows;
                }

                public int getMaxTime() {
                    return maxTime;
                }

                public void setMaxTime(int maxTime) {
                    this.maxTime = maxTime;
                }

                public int getRowsToDelete() {
                    return rowsToDelete;
                }

                public void setRowsToDelete(int rowsToDelete) {
                    this.rowsToDelete = rowsToDelete;
                }

                public int getTimeToDelete() {
                    return timeToDelete;
                }

                public void setTimeToDelete(int timeToDelete) {
                    this.timeToDelete = timeToDelete;
                }

                @Override
                public String toString() {
                    return "{maxRows=" + maxRows + ", maxTime=" + maxTime + ", rowsToDelete=" + rowsToDelete
                            + ", timeToDelete=" + timeToDelete + "}";
                }
            }
        }

        /**
         * Groups every reporting setting; all nine parts are created together with the Report.
         */
        public static class Report {

            /**
             * Privacy holds only two strings, global and GDPR, with no active flag or URL.
             */
            private final Privacy privacy = new Privacy();
            /**
             * analytics, userProfile and userSchedule share the PeriodicReport type but are
             * distinct objects, each with its own active flag, interval and URL.
             */
            private final PeriodicReport analytics = new PeriodicReport();
            /**
             * Each of the three StreamReport fields owns its own historical and realtime part, so
             * visits, activities and locations each carry two independent settings.
             */
            private final StreamReport visits = new StreamReport();
            private final StreamReport activities = new StreamReport();
            private final StreamReport locations = new StreamReport();
            private final PeriodicReport userProfile = new PeriodicReport();
            private final PeriodicReport userSchedule = new PeriodicReport();
            /**
             * Microsegments is a PeriodicReport with an extra include list, so it also has an
             * active flag, an interval and a URL.
             */
            private final Microsegments microsegments = new Microsegments();
            private final CrashReport crashReport = new CrashReport();

            public Privacy getPrivacy() {
                return privacy;
            }

            public PeriodicReport getAnalytics() {
                return analytics;
            }

            public StreamReport getVisits() {
                return visits;
            }

            public StreamReport getActivities() {
                return activities;
            }

            public StreamReport getLocations() {
                return locations;
            }

            public PeriodicReport getUserProfile() {
                return userProfile;
            }

            public PeriodicReport getUserSchedule() {
                return userSchedule;
            }

            public Microsegments getMicrosegments() {
                return microsegments;
            }

            public CrashReport getCrashReport() {
                return crashReport;
            }

            @Override
            public String toString() {
                return "{privacy=" + privacy + ", analytics=" + analytics + ", visits=" + visits
                        + ", activities=" + activities + ", locations=" + locations + ", userProfile=" + userProfile
                        + ", userSchedule=" + userSchedule + ", microsegments=" + microsegments
                        + ", crashReport=" + crashReport + "}";
            }

            public static class Privacy {

                /**
                 * Both default to the empty string; the accessors for gdpr are spelled getGDPR and
                 * setGDPR, and toString prints the key as GDPR.
                 */
                private String global = "";
                private String gdpr = "";

                public String getGlobal() {
                    return global;
                }

                public void setGlobal(String global) {
                    this.global = global;
                }

                public String getGDPR() {
                    return gdpr;
                }

                public void setGDPR(String gdpr) {
                    this.gdpr = gdpr;
                }

                @Override
                public String toString() {
                    return "{global=" + global + ", GDPR=" + gdpr + "}";
                }
            }

            /** A report sent every {@code interval} to {@code url} while active. */
            public static class PeriodicReport {

                /**
                 * Defaults are inactive, interval 0 and URL "". Nothing ties active to a nonzero
                 * interval or a nonempty URL, e.g. active true with interval 0 is stored as it is.
                 */
                private boolean active;
                private int interval;
                private String url = "";

                public boolean isActive() {
                    return active;
                }

                public void setActive(boolean active) {
                    this.active = active;
                }

                public int getInterval() {
                    return interval;
                }

                public void setInterval(int interval) {
                    this.interval = interval;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                @Override
                public String toString() {
                    return "{active=" + active + ", interval=" + interval + ", url=" + url + "}";
                }
            }

            /** The historical (periodic) and realtime reports of one kind of record. */
            public static class StreamReport {

                /**
                 * historical reuses PeriodicReport and so has an interval; realtime has only a
                 * flag and a URL.
                 */
                private final PeriodicReport historical = new PeriodicReport();
                private final Realtime realtime = new Realtime();

                public PeriodicReport getHistorical() {
                    return historical;
                }

                public Realtime getRealtime() {
                    return realtime;
                }

                @Override
                public String toString() {
                    return "{historical=" + historical + ", realtime=" + realtime + "}";
                }
            }

            /**
             * Same flag and URL as PeriodicReport but with no interval, and it does not extend
             * that class.
             */
            public static class Realtime {

                private boolean active;
                private String url = "";

                public boolean isActive() {
                    return active;
                }

                public void setActive(boolean active) {
                    this.active = active;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                @Override
                public String toString() {
                    return "{active=" + active + ", url=" + url + "}";
                }
            }

            /**
             * Inherits the active, interval and URL fields and their accessors from
             * PeriodicReport; only include is its own.
             */
            public static class Microsegments extends PeriodicReport {

                private final Include include = new Include();

                public Include getInclude() {
                    return include;
                }

                /**
                 * The parent's fields are private, so they are read through the inherited getters;
                 * super.toString() would end with a closing brace before include could be added.
                 */
                @Override
                public String toString() {
                    return "{active=" + isActive() + ", interval=" + getInterval() + ", url=" + getUrl()
                            + ", include=" + include + "}";
                }

                /** The microsegments to report, by name. */
                public static class Include {

                    /**
                     * Starts as an empty HashMap, so with nothing configured toString prints {}.
                     */
                    private Map<String, MS> microsegments = new HashMap<>();

                    public Map<String, MS> getMicrosegments() {
                        return microsegments;
                    }

                    /**
                     * Stores the caller's map itself in place of the default; a null argument is
                     * kept and makes toString print null.
                     */
                    public void setMicrosegments(Map<String, MS> microsegments) {
                        this.microsegments = microsegments;
                    }

                    @Override
                    public String toString() {
                        // Yields the map's own text, e.g. {a={timeFrames=[x]}} for one entry.
                        return String.valueOf(microsegments);
                    }

                    /** One microsegment to report: the time frames it is reported for. */
                    public static class MS {

                        /**
                         * Starts as an empty HashSet; there is no getter, so outside code sees the
                         * time frames only through toString.
                         */
                        private Set<String> timeFrames = new HashSet<>();

                        public MS() {
                        }

                        /**
                         * Replaces the whole set with the caller's own object rather than adding
                         * to the default.
                         */
                        public void setTimeFrames(Set<String> timeFrames) {
                            this.timeFrames = timeFrames;
                        }

                        @Override
                        public String toString() {
                            return "{timeFrames=" + timeFrames + "}";
                        }
                    }
                }
            }

            /**
             * A single flag, false until set.
             */
            public static class CrashReport {

                private boolean active;

                public boolean isActive() {
                    return active;
                }

                public void setActive(boolean active) {
                    this.active = active;
                }

                @Override
                public String toString() {
                    return "{active=" + active + "}";
                }
            }
        }
    }
}
