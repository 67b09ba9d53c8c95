/*
 * Upgrades a stored Realm database schema step by step, from version 0 to version 2. migrate reads
 * the schema once and passes it to one helper per version. Each step runs only when oldVersion
 * equals its starting version, and it then raises oldVersion. A version 0 database therefore runs
 * both steps in order, while a version 1 database runs only the second.
 */
package com.liulishuo.phoenix.data;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class QuestionSchemaMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        /* 版本0迁移到版本1 */
        if (oldVersion == 0) {
            migrateFromVersion0(realm, schema);
            // Raising oldVersion lets the next check fire in the same call, chaining 0 to 1 to 2.
            oldVersion++;
        }

        /* 版本1迁移到版本2 */
        if (oldVersion == 1) {
            migrateFromVersion1(realm, schema);
            oldVersion++;
        }
    }

    private void migrateFromVersion1(DynamicRealm realm, RealmSchema schema) {
        // No schema changes for this version.
    }

    private void migrateFromVersion0(DynamicRealm realm, RealmSchema schema) {
        // QuestionTable must exist before Question below links to it through
        // schema.get("QuestionTable").
        schema.create("QuestionTable")
                .addField("title", String.class)
                .addField("hint", String.class)
                .addField("keyPointsJsonArray", String.class);
        schema.get("Question")
                .addField("questionNum", int.class)
                .addField("audio", String.class)
                .addField("audioLocalPath", String.class)
                .addField("hintAudio", String.class)
                .addField("hintAudioLocalPath", String.class)
                .addField("readQuestionTime", int.class)
                .addField("optionPattern", String.class)
                .addRealmObjectField("table", schema.get("QuestionTable"));

        // Created before QuestionGroup links to it twice, as hint and as description.
        schema.create("TextAudioCountdown")
                .addField("audio", String.class)
                .addField("text", String.class)
                .addField("countdown", long.class);
        schema.get("QuestionGroup")
                .addRealmObjectField("hint", schema.get("TextAudioCountdown"))
                .addRealmObjectField("description", schema.get("TextAudioCountdown"));

        schema.get("Unit").addField("totalScore", int.class);

        // Removing these two columns drops whatever values existing Practice rows held in them.
        schema.get("Practice")
                .removeField("finishedAtServerTime")
                .removeField("reportReadyAtServerTime");
    }
}
