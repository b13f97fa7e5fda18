/*
 * Migrates one user's IM Realm schema one version at a time. Each if-block upgrades from one
 * version to the next and increments oldVersion, so a database at an older version runs every
 * later block in order. The version 0 step rebuilds keys: it adds convId and convServerId and
 * fills them through transform functions, adds composite ids to Conversation and IMUser, and
 * recreates the discussion tables. The later steps only add fields or tables.
 */
package unnamed;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class ImMigration implements RealmMigration {
  /**
   * The database owner's id. The version 0 step uses it to build message conversation ids.
   */
  private String userId;

  public ImMigration(String userId) {
    this.userId = userId;
  }

  @Override
  public void migrate(DynamicRealm rawRealm, long oldVersion, long newVersion) {
    RealmSchema schema = rawRealm.getSchema();
    // Equal versions need no steps.
    if (oldVersion == newVersion) return;  // Same version: schema is already current.
    if (oldVersion == 0) {
      final String currentUserId = this.userId;
      // The transform fills convId before addPrimaryKey, so every existing row already holds a
      // value when the key is applied.
      RealmObjectSchema convSchema = schema.get("Conversation")
          .removeField("conversationTitle")
          .addField("convId", String.class)
          .transform(new ConversationIdFunction())
          .addPrimaryKey("convId");
      convSchema.addIndex("ownerId");
      // convId must be filled first, because the later ConvServerIdFunction transform reads it to
      // build convServerId.
      schema.get("IMMessage")
          .addField("convId", String.class, FieldAttribute.INDEXED)
          .transform(new MessageConvIdFunction(currentUserId, rawRealm))
          .addField("convServerId", String.class, FieldAttribute.INDEXED)
          .transform(new ConvServerIdFunction());
      // As with Conversation, id is filled by the transform before it becomes the primary key.
      schema.get("IMUser")
          .addIndex("ownerId")
          .addField("id", String.class)
          .transform(new UserIdFunction())
          .addPrimaryKey("id");
      // The discussion-related tables are dropped and then created again, so rows stored in them
      // before are not carried over.
      schema.remove("Discussion");
      schema.remove("DiscussionUser");
      schema.remove("CurrentUser");

      schema.create("DiscussionUser")
          .addField("userId", long.class)
          .addField("nickName", String.class);

      schema.create("Discussion")
          .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
          .addField("ownerId", String.class, FieldAttribute.INDEXED)
          .addField("discussionId", String.class)
          .addField("createTime", long.class)
          .addField("name", String.class)
          .addField("avatarUrl", String.class)
          .addRealmListField("members", schema.get("DiscussionUser"))
          .addField("isSaved", boolean.class);
      // Incrementing instead of returning lets a version 0 database go on through the remaining
      // steps.
      oldVersion++;
    }
    if (oldVersion == 1) {
      schema.get("Conversation")
          .addField("topStatus", int.class);
      oldVersion++;
    }
    if (oldVersion == 2) {
      schema.get("Conversation")
          .addField("isMeMentioned", boolean.class);
      oldVersion++;
    }
    if (oldVersion == 3) {
      schema.get("IMUser")
          .addField("gender", int.class);
      oldVersion++;
    }
    if (oldVersion == 4) {
      schema.get("IMUser")
          .addField("relationName", String.class);
      final RealmObjectSchema msgSchema = schema.get("IMMessage");
      msgSchema.addField("isWhisperRead", boolean.class);
      msgSchema.addField("whisperInvalidTime", String.class);
      oldVersion++;
    }
    if (oldVersion == 5) {
      schema.get("IMMessage")
          .addField("isRead", boolean.class);
      oldVersion++;
    }
    if (oldVersion == 6) {
      schema.get("Discussion")
          .addField("isNotDisturb", boolean.class);
      oldVersion++;
    }
    if (oldVersion == 7) {
      schema.get("IMUser")
          .addField("illegalStatus", int.class);
      oldVersion++;
    }
    // This is the final step, so nothing follows that would read oldVersion again.
    if (oldVersion == 8) {
      schema.create("AssociationUser")
          .addField("userId", long.class)
          .addField("remarkName", String.class)
          .addField("role", int.class);

      schema.create("Association")
          .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
          .addField("ownerId", String.class, FieldAttribute.INDEXED)
          .addField("associationId", String.class)
          .addField("name", String.class)
          .addField("description", String.class)
          .addField("image", String.class)
          .addField("maxMemberNum", int.class)
          .addRealmListField("members", schema.get("AssociationUser"))
          .addField("isNotDisturb", boolean.class)
          .addField("themeInfo", String.class);

      schema.get("IMMessage")
          .addField("status", int.class);

      schema.get("Conversation")
          .addField("messageServerStatus", int.class);
    }
  }
}
