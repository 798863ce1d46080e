/*
 * Holds the parsed activity reply: the root's response object holds an activities list, with one
 * ActivitiesDTO per activity carrying five strings. When Gson reads it, each private field is
 * filled from the JSON key of the same name, so renaming a field breaks parsing. A key absent from
 * the reply leaves its field null.
 */
package com.pelveria.apps.NetWork.respond;

import java.util.List;

/**
 * The activity list as the server sends it, read by Gson.
 */
public class ZuiXinData {
    private ResponseDTO response;

    public ResponseDTO getResponse() {
        return response;
    }

    public static class ResponseDTO {
        private List<ActivitiesDTO> activities;

        public List<ActivitiesDTO> getActivities() {
            return activities;
        }

        public static class ActivitiesDTO {
            private String subject;
            private String posterUrl;
            private String location;
            private String signupEndTime;
            private String description;

            public String getSubject() {
                return subject;
            }

            public String getPosterUrl() {
                return posterUrl;
            }

            public String getLocation() {
                return location;
            }

            public String getSignupEndTime() {
                return signupEndTime;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
