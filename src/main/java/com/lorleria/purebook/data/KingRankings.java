/*
 * Gson fills these fields by name from the response, so a key absent from the JSON leaves its
 * field null. Callers must check getData() and both inner getters before use.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** kingTickets/getKingticket's answer: {"data":{"rankings":[...],"myRanking":{...}}}. */
public class KingRankings {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<KingRanking> rankings;

        @SerializedName("myRanking")
        private KingRanking myRanking;

        public List<KingRanking> getRankings() {
            return rankings;
        }

        public KingRanking getMyRanking() {
            return myRanking;
        }
    }
}
