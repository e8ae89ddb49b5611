/*
 * Describes five stored entity types to ObjectBox and returns a store builder that knows both the
 * schema and each entity's runtime info. getModel feeds a ModelBuilder with the last used entity,
 * index and relation ids. Each define method then adds one entity with its numeric id and uid, its
 * last property id and its properties, and the result is serialised to bytes. createModel wraps
 * those bytes in a BoxStoreBuilder and registers the matching EntityInfo singletons, whose ids
 * agree with those written here, as ChatMessageEntityInfo does with entity id 10.
 */
package de.ka.jamit.schwabe.repo;

import de.ka.jamit.schwabe.repo.api.models.ChatMessageEntityInfo;
import de.ka.jamit.schwabe.repo.db.EventEntityInfo;
import de.ka.jamit.schwabe.repo.db.MediaEntityInfo;
import de.ka.jamit.schwabe.repo.db.ServiceManagerEntityInfo;
import de.ka.jamit.schwabe.repo.db.UserEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Defines the data schema of the stored entities and creates a store builder for it.
 */
public class ObjectBoxModel {
  /**
   * All define calls have to happen before build(), since build() serialises whatever the builder
   * holds at that point.
   */
  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // The last entity id equals the highest of the five entity ids (10, 9, 8, 7 and 5) and repeats
    // ChatMessageEntity's uid.
    modelBuilder.lastEntityId(10, 6291250222831430818L);
    // No entity declares an index or a relation, so both counters stay at zero.
    modelBuilder.lastIndexId(0, 0);
    modelBuilder.lastRelationId(0, 0);
    defineChatMessageEntity(modelBuilder);
    defineEventEntity(modelBuilder);
    defineMediaEntity(modelBuilder);
    defineServiceManagerEntity(modelBuilder);
    defineUserEntity(modelBuilder);
    // build() returns the schema as a byte array, which is what the BoxStoreBuilder constructor in
    // createModel takes.
    return modelBuilder.build();
  }

  /**
   * Property ids are not assigned in declaration order: mediaTitle is declared fifth with id 7 and
   * fromUser sixth with id 5, and lastPropertyId names 8, with the same uid as styleRangesJson,
   * the highest id here.
   */
  private static void defineChatMessageEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChatMessageEntity");
    // Entity id 10 and this uid match lastEntityId above and the 10 returned by
    // ChatMessageEntityInfo.getEntityId.
    entityBuilder.id(10, 6291250222831430818L);
    entityBuilder.lastPropertyId(8, 2050795649336610939L);
    ModelBuilder.PropertyBuilder propertyBuilder;
    propertyBuilder = entityBuilder.property("id", 6);
    propertyBuilder.id(1, 596285320750560147L);
    // In each entity only the property named id gets flags(1), and each id property is declared
    // with the same type code, 6.
    propertyBuilder.flags(1);
    // Each property call takes the name and a type code; the same names and ids reappear in
    // ChatMessageEntityInfo, so renaming or renumbering here without changing it there would make
    // the two disagree.
    propertyBuilder = entityBuilder.property("chatMessageId", 9);
    propertyBuilder.id(2, 5592034323185871839L);
    propertyBuilder = entityBuilder.property("text", 9);
    propertyBuilder.id(3, 8203706808054808461L);
    propertyBuilder = entityBuilder.property("hasMediumAttached", 1);
    propertyBuilder.id(4, 1155370390336146527L);
    propertyBuilder = entityBuilder.property("mediaTitle", 9);
    propertyBuilder.id(7, 4176755714156060525L);
    propertyBuilder = entityBuilder.property("fromUser", 1);
    propertyBuilder.id(5, 6727442966096742807L);
    propertyBuilder = entityBuilder.property("createdAt", 9);
    propertyBuilder.id(6, 596350967693121530L);
    propertyBuilder = entityBuilder.property("styleRangesJson", 9);
    propertyBuilder.id(8, 2050795649336610939L);
    // entityDone closes this entity before the next define call starts another one on the same
    // ModelBuilder.
    entityBuilder.entityDone();
  }

  /**
   * Property ids run 1 to 19 in declaration order, and lastPropertyId 19 is longitude's id and
   * uid.
   */
  private static void defineEventEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EventEntity");
    entityBuilder.id(9, 8516558282886537295L);
    entityBuilder.lastPropertyId(19, 5564105716478783965L);
    ModelBuilder.PropertyBuilder propertyBuilder;
    propertyBuilder = entityBuilder.property("id", 6);
    propertyBuilder.id(1, 3192724833732361815L);
    propertyBuilder.flags(1);
    propertyBuilder = entityBuilder.property("eventId", 9);
    propertyBuilder.id(2, 5107426785942149836L);
    propertyBuilder = entityBuilder.property("name", 9);
    propertyBuilder.id(3, 374966977440652362L);
    propertyBuilder = entityBuilder.property("description", 9);
    propertyBuilder.id(4, 8957493733643247934L);
    propertyBuilder = entityBuilder.property("category", 9);
    propertyBuilder.id(5, 2107286031597064453L);
    propertyBuilder = entityBuilder.property("specialistArea", 9);
    propertyBuilder.id(6, 7813781800728717315L);
    propertyBuilder = entityBuilder.property("cmePoints", 5);
    propertyBuilder.id(7, 3848450687633615574L);
    propertyBuilder = entityBuilder.property("website", 9);
    propertyBuilder.id(8, 5511832555724994628L);
    propertyBuilder = entityBuilder.property("startDate", 9);
    propertyBuilder.id(9, 6875146784717924593L);
    propertyBuilder = entityBuilder.property("startTime", 9);
    propertyBuilder.id(10, 7801351110992718579L);
    propertyBuilder = entityBuilder.property("endDate", 9);
    propertyBuilder.id(11, 1349912404495032553L);
    propertyBuilder = entityBuilder.property("endTime", 9);
    propertyBuilder.id(12, 813603071869745059L);
    propertyBuilder = entityBuilder.property("city", 9);
    propertyBuilder.id(13, 1177772299330231739L);
    propertyBuilder = entityBuilder.property("street", 9);
    propertyBuilder.id(14, 4961729623814135734L);
    propertyBuilder = entityBuilder.property("zipCode", 9);
    propertyBuilder.id(15, 5129201554462077744L);
    propertyBuilder = entityBuilder.property("venue", 9);
    propertyBuilder.id(16, 7034862202446054592L);
    propertyBuilder = entityBuilder.property("telephoneNumber", 9);
    propertyBuilder.id(17, 4719927038013736690L);
    // latitude and longitude share a type code that no other property in this file uses.
    propertyBuilder = entityBuilder.property("latitude", 8);
    propertyBuilder.id(18, 1474061345070291138L);
    propertyBuilder = entityBuilder.property("longitude", 8);
    propertyBuilder.id(19, 5564105716478783965L);
    entityBuilder.entityDone();
  }

  /**
   * Ids run 1 to 13 in order; lastPropertyId 13 carries isFavored's uid.
   */
  private static void defineMediaEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MediaEntity");
    entityBuilder.id(8, 697824130817325267L);
    entityBuilder.lastPropertyId(13, 2575426334751165884L);
    ModelBuilder.PropertyBuilder propertyBuilder;
    propertyBuilder = entityBuilder.property("id", 6);
    propertyBuilder.id(1, 8357557537424885657L);
    propertyBuilder.flags(1);
    propertyBuilder = entityBuilder.property("mediaId", 9);
    propertyBuilder.id(2, 8588869244145340864L);
    propertyBuilder = entityBuilder.property("title", 9);
    propertyBuilder.id(3, 4041277243665229527L);
    propertyBuilder = entityBuilder.property("description", 9);
    propertyBuilder.id(4, 8473138383783425585L);
    propertyBuilder = entityBuilder.property("releaseDate", 9);
    propertyBuilder.id(5, 6024648764260144861L);
    propertyBuilder = entityBuilder.property("contentUrl", 9);
    propertyBuilder.id(6, 3179024710236681552L);
    propertyBuilder = entityBuilder.property("contentMimeType", 9);
    propertyBuilder.id(7, 4383989403907649609L);
    propertyBuilder = entityBuilder.property("thumbnailUrl", 9);
    propertyBuilder.id(8, 5906470037900655473L);
    propertyBuilder = entityBuilder.property("thumbnailMimeType", 9);
    propertyBuilder.id(9, 4826548062201872613L);
    propertyBuilder = entityBuilder.property("thumbnailName", 9);
    propertyBuilder.id(10, 6380163171452400801L);
    propertyBuilder = entityBuilder.property("linkUrl", 9);
    propertyBuilder.id(11, 8174412738699979244L);
    propertyBuilder = entityBuilder.property("teaserProduct", 1);
    propertyBuilder.id(12, 5209824044090993290L);
    propertyBuilder = entityBuilder.property("isFavored", 1);
    propertyBuilder.id(13, 2575426334751165884L);
    entityBuilder.entityDone();
  }

  /**
   * Here the id property has id 11 while managerId has 1, title sits at 12 and
   * isContactableViaChat at 14; no property uses 13, yet lastPropertyId still names 14, the
   * highest id in use.
   */
  private static void defineServiceManagerEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ServiceManagerEntity");
    entityBuilder.id(7, 1103903714709163333L);
    entityBuilder.lastPropertyId(14, 4149857059467864581L);
    ModelBuilder.PropertyBuilder propertyBuilder;
    propertyBuilder = entityBuilder.property("id", 6);
    propertyBuilder.id(11, 2270168923227840451L);
    propertyBuilder.flags(1);
    propertyBuilder = entityBuilder.property("managerId", 9);
    propertyBuilder.id(1, 1003628730528451664L);
    propertyBuilder = entityBuilder.property("type", 9);
    propertyBuilder.id(2, 2264809104814648463L);
    propertyBuilder = entityBuilder.property("title", 9);
    propertyBuilder.id(12, 8768194766058886857L);
    propertyBuilder = entityBuilder.property("firstname", 9);
    propertyBuilder.id(3, 552149540551217023L);
    propertyBuilder = entityBuilder.property("lastname", 9);
    propertyBuilder.id(4, 2121885954374584877L);
    propertyBuilder = entityBuilder.property("distributionArea", 9);
    propertyBuilder.id(5, 6201514647404608779L);
    propertyBuilder = entityBuilder.property("profileImageUrl", 9);
    propertyBuilder.id(6, 262789574298359213L);
    propertyBuilder = entityBuilder.property("gender", 9);
    propertyBuilder.id(7, 5928039876122347209L);
    propertyBuilder = entityBuilder.property("phoneNumber", 9);
    propertyBuilder.id(8, 5294192764354893074L);
    propertyBuilder = entityBuilder.property("email", 9);
    propertyBuilder.id(9, 2826207840966898163L);
    propertyBuilder = entityBuilder.property("role", 9);
    propertyBuilder.id(10, 5025175330368161310L);
    propertyBuilder = entityBuilder.property("isContactableViaChat", 1);
    propertyBuilder.id(14, 4149857059467864581L);
    entityBuilder.entityDone();
  }

  /**
   * The ten properties use ids 1, 2, 5 and 8 to 14, leaving 3, 4, 6 and 7 unused; lastPropertyId
   * 14 matches authToken.
   */
  private static void defineUserEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserEntity");
    entityBuilder.id(5, 4676108898388050249L);
    entityBuilder.lastPropertyId(14, 4879497589109324886L);
    ModelBuilder.PropertyBuilder propertyBuilder;
    propertyBuilder = entityBuilder.property("id", 6);
    propertyBuilder.id(1, 2656108667042704570L);
    propertyBuilder.flags(1);
    propertyBuilder = entityBuilder.property("userId", 9);
    propertyBuilder.id(2, 2082007780568646319L);
    propertyBuilder = entityBuilder.property("type", 9);
    propertyBuilder.id(8, 2430636819300641167L);
    propertyBuilder = entityBuilder.property("salutation", 9);
    propertyBuilder.id(9, 646036253950361508L);
    propertyBuilder = entityBuilder.property("title", 9);
    propertyBuilder.id(10, 3174130628168840233L);
    propertyBuilder = entityBuilder.property("firstname", 9);
    propertyBuilder.id(11, 8040720751333516845L);
    propertyBuilder = entityBuilder.property("lastname", 9);
    propertyBuilder.id(12, 7997374215480949429L);
    propertyBuilder = entityBuilder.property("email", 9);
    propertyBuilder.id(5, 1016500799367396395L);
    propertyBuilder = entityBuilder.property("userType", 9);
    propertyBuilder.id(13, 7465901333322277843L);
    propertyBuilder = entityBuilder.property("authToken", 9);
    propertyBuilder.id(14, 4879497589109324886L);
    entityBuilder.entityDone();
  }
  
  /**
   * Returns the builder unbuilt, so the caller can add further settings before building the store;
   * each EntityInfo registered here names an entity defined in getModel.
   */
  public static BoxStoreBuilder createModel() {
    // The model bytes come first, then the five EntityInfo singletons in the same order as the
    // define calls.
    BoxStoreBuilder modelBuilder = new BoxStoreBuilder(getModel());
    modelBuilder.entity(ChatMessageEntityInfo.instance);
    modelBuilder.entity(EventEntityInfo.instance);
    modelBuilder.entity(MediaEntityInfo.instance);
    modelBuilder.entity(ServiceManagerEntityInfo.instance);
    modelBuilder.entity(UserEntityInfo.instance);
    return modelBuilder;
  }
}
