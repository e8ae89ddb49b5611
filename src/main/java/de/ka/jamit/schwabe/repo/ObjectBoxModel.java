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
   * Builds the serialized schema; the entity and property id/uid pairs must keep their values,
   * because the store matches stored data by these ids rather than by names.
   */
  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // Last entity id and uid; here they equal those of ChatMessageEntity, the entity with the
    // highest id 10.
    modelBuilder.d(10, 6291250222831430818L);
    // Both values are zero because no index or relation is defined.
    modelBuilder.e(0, 0);
    modelBuilder.f(0, 0);
    defineChatMessageEntity(modelBuilder);
    defineEventEntity(modelBuilder);
    defineMediaEntity(modelBuilder);
    defineServiceManagerEntity(modelBuilder);
    defineUserEntity(modelBuilder);
    return modelBuilder.a();
  }

  /**
   * Property ids need not follow declaration order; mediaTitle has id 7 while fromUser has id 5.
   */
  private static void defineChatMessageEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("ChatMessageEntity");
    entityBuilder.d(10, 6291250222831430818L);
    // Last property id and uid, equal to those of styleRangesJson, the highest property id 8.
    entityBuilder.e(8, 2050795649336610939L);
    ModelBuilder.PropertyBuilder propertyBuilder;
    propertyBuilder = entityBuilder.f("id", 6);
    propertyBuilder.d(1, 596285320750560147L);
    // Flag 1 marks the id property as the entity's primary key.
    propertyBuilder.c(1);
    propertyBuilder = entityBuilder.f("chatMessageId", 9);
    propertyBuilder.d(2, 5592034323185871839L);
    propertyBuilder = entityBuilder.f("text", 9);
    propertyBuilder.d(3, 8203706808054808461L);
    propertyBuilder = entityBuilder.f("hasMediumAttached", 1);
    propertyBuilder.d(4, 1155370390336146527L);
    propertyBuilder = entityBuilder.f("mediaTitle", 9);
    propertyBuilder.d(7, 4176755714156060525L);
    propertyBuilder = entityBuilder.f("fromUser", 1);
    propertyBuilder.d(5, 6727442966096742807L);
    propertyBuilder = entityBuilder.f("createdAt", 9);
    propertyBuilder.d(6, 596350967693121530L);
    propertyBuilder = entityBuilder.f("styleRangesJson", 9);
    propertyBuilder.d(8, 2050795649336610939L);
    entityBuilder.c();
  }

  private static void defineEventEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("EventEntity");
    entityBuilder.d(9, 8516558282886537295L);
    // Last property id 19 belongs to longitude, the final property.
    entityBuilder.e(19, 5564105716478783965L);
    ModelBuilder.PropertyBuilder propertyBuilder;
    propertyBuilder = entityBuilder.f("id", 6);
    propertyBuilder.d(1, 3192724833732361815L);
    propertyBuilder.c(1);
    propertyBuilder = entityBuilder.f("eventId", 9);
    propertyBuilder.d(2, 5107426785942149836L);
    propertyBuilder = entityBuilder.f("name", 9);
    propertyBuilder.d(3, 374966977440652362L);
    propertyBuilder = entityBuilder.f("description", 9);
    propertyBuilder.d(4, 8957493733643247934L);
    propertyBuilder = entityBuilder.f("category", 9);
    propertyBuilder.d(5, 2107286031597064453L);
    propertyBuilder = entityBuilder.f("specialistArea", 9);
    propertyBuilder.d(6, 7813781800728717315L);
    propertyBuilder = entityBuilder.f("cmePoints", 5);
    propertyBuilder.d(7, 3848450687633615574L);
    propertyBuilder = entityBuilder.f("website", 9);
    propertyBuilder.d(8, 5511832555724994628L);
    propertyBuilder = entityBuilder.f("startDate", 9);
    propertyBuilder.d(9, 6875146784717924593L);
    propertyBuilder = entityBuilder.f("startTime", 9);
    propertyBuilder.d(10, 7801351110992718579L);
    propertyBuilder = entityBuilder.f("endDate", 9);
    propertyBuilder.d(11, 1349912404495032553L);
    propertyBuilder = entityBuilder.f("endTime", 9);
    propertyBuilder.d(12, 813603071869745059L);
    propertyBuilder = entityBuilder.f("city", 9);
    propertyBuilder.d(13, 1177772299330231739L);
    propertyBuilder = entityBuilder.f("street", 9);
    propertyBuilder.d(14, 4961729623814135734L);
    propertyBuilder = entityBuilder.f("zipCode", 9);
    propertyBuilder.d(15, 5129201554462077744L);
    propertyBuilder = entityBuilder.f("venue", 9);
    propertyBuilder.d(16, 7034862202446054592L);
    propertyBuilder = entityBuilder.f("telephoneNumber", 9);
    propertyBuilder.d(17, 4719927038013736690L);
    // Type 8 is used for the latitude and longitude floating-point columns, unlike the string type
    // 9.
    propertyBuilder = entityBuilder.f("latitude", 8);
    propertyBuilder.d(18, 1474061345070291138L);
    propertyBuilder = entityBuilder.f("longitude", 8);
    propertyBuilder.d(19, 5564105716478783965L);
    entityBuilder.c();
  }

  private static void defineMediaEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("MediaEntity");
    entityBuilder.d(8, 697824130817325267L);
    // Last property id 13 belongs to isFavored.
    entityBuilder.e(13, 2575426334751165884L);
    ModelBuilder.PropertyBuilder propertyBuilder;
    propertyBuilder = entityBuilder.f("id", 6);
    propertyBuilder.d(1, 8357557537424885657L);
    propertyBuilder.c(1);
    propertyBuilder = entityBuilder.f("mediaId", 9);
    propertyBuilder.d(2, 8588869244145340864L);
    propertyBuilder = entityBuilder.f("title", 9);
    propertyBuilder.d(3, 4041277243665229527L);
    propertyBuilder = entityBuilder.f("description", 9);
    propertyBuilder.d(4, 8473138383783425585L);
    propertyBuilder = entityBuilder.f("releaseDate", 9);
    propertyBuilder.d(5, 6024648764260144861L);
    propertyBuilder = entityBuilder.f("contentUrl", 9);
    propertyBuilder.d(6, 3179024710236681552L);
    propertyBuilder = entityBuilder.f("contentMimeType", 9);
    propertyBuilder.d(7, 4383989403907649609L);
    propertyBuilder = entityBuilder.f("thumbnailUrl", 9);
    propertyBuilder.d(8, 5906470037900655473L);
    propertyBuilder = entityBuilder.f("thumbnailMimeType", 9);
    propertyBuilder.d(9, 4826548062201872613L);
    propertyBuilder = entityBuilder.f("thumbnailName", 9);
    propertyBuilder.d(10, 6380163171452400801L);
    propertyBuilder = entityBuilder.f("linkUrl", 9);
    propertyBuilder.d(11, 8174412738699979244L);
    propertyBuilder = entityBuilder.f("teaserProduct", 1);
    propertyBuilder.d(12, 5209824044090993290L);
    propertyBuilder = entityBuilder.f("isFavored", 1);
    propertyBuilder.d(13, 2575426334751165884L);
    entityBuilder.c();
  }

  private static void defineServiceManagerEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("ServiceManagerEntity");
    entityBuilder.d(7, 1103903714709163333L);
    // Last property id 14 belongs to isContactableViaChat.
    entityBuilder.e(14, 4149857059467864581L);
    ModelBuilder.PropertyBuilder propertyBuilder;
    propertyBuilder = entityBuilder.f("id", 6);
    // The id property carries id 11 here rather than 1, so ids cannot be assumed to start with the
    // primary key.
    propertyBuilder.d(11, 2270168923227840451L);
    propertyBuilder.c(1);
    propertyBuilder = entityBuilder.f("managerId", 9);
    propertyBuilder.d(1, 1003628730528451664L);
    propertyBuilder = entityBuilder.f("type", 9);
    propertyBuilder.d(2, 2264809104814648463L);
    propertyBuilder = entityBuilder.f("title", 9);
    propertyBuilder.d(12, 8768194766058886857L);
    propertyBuilder = entityBuilder.f("firstname", 9);
    propertyBuilder.d(3, 552149540551217023L);
    propertyBuilder = entityBuilder.f("lastname", 9);
    propertyBuilder.d(4, 2121885954374584877L);
    propertyBuilder = entityBuilder.f("distributionArea", 9);
    propertyBuilder.d(5, 6201514647404608779L);
    propertyBuilder = entityBuilder.f("profileImageUrl", 9);
    propertyBuilder.d(6, 262789574298359213L);
    propertyBuilder = entityBuilder.f("gender", 9);
    propertyBuilder.d(7, 5928039876122347209L);
    propertyBuilder = entityBuilder.f("phoneNumber", 9);
    propertyBuilder.d(8, 5294192764354893074L);
    propertyBuilder = entityBuilder.f("email", 9);
    propertyBuilder.d(9, 2826207840966898163L);
    propertyBuilder = entityBuilder.f("role", 9);
    propertyBuilder.d(10, 5025175330368161310L);
    propertyBuilder = entityBuilder.f("isContactableViaChat", 1);
    propertyBuilder.d(14, 4149857059467864581L);
    entityBuilder.c();
  }

  private static void defineUserEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("UserEntity");
    entityBuilder.d(5, 4676108898388050249L);
    // Property ids 3, 4, 6 and 7 are absent and the highest id is 14, used by authToken.
    entityBuilder.e(14, 4879497589109324886L);
    ModelBuilder.PropertyBuilder propertyBuilder;
    propertyBuilder = entityBuilder.f("id", 6);
    propertyBuilder.d(1, 2656108667042704570L);
    propertyBuilder.c(1);
    propertyBuilder = entityBuilder.f("userId", 9);
    propertyBuilder.d(2, 2082007780568646319L);
    propertyBuilder = entityBuilder.f("type", 9);
    propertyBuilder.d(8, 2430636819300641167L);
    propertyBuilder = entityBuilder.f("salutation", 9);
    propertyBuilder.d(9, 646036253950361508L);
    propertyBuilder = entityBuilder.f("title", 9);
    propertyBuilder.d(10, 3174130628168840233L);
    propertyBuilder = entityBuilder.f("firstname", 9);
    propertyBuilder.d(11, 8040720751333516845L);
    propertyBuilder = entityBuilder.f("lastname", 9);
    propertyBuilder.d(12, 7997374215480949429L);
    propertyBuilder = entityBuilder.f("email", 9);
    propertyBuilder.d(5, 1016500799367396395L);
    propertyBuilder = entityBuilder.f("userType", 9);
    propertyBuilder.d(13, 7465901333322277843L);
    propertyBuilder = entityBuilder.f("authToken", 9);
    propertyBuilder.d(14, 4879497589109324886L);
    entityBuilder.c();
  }
  
  /**
   * Each entity info registered here must match an entity defined in the schema above.
   */
  public static BoxStoreBuilder createModel() {
    BoxStoreBuilder modelBuilder = new BoxStoreBuilder(getModel());
    modelBuilder.f(ChatMessageEntityInfo.instance);
    modelBuilder.f(EventEntityInfo.instance);
    modelBuilder.f(MediaEntityInfo.instance);
    modelBuilder.f(ServiceManagerEntityInfo.instance);
    modelBuilder.f(UserEntityInfo.instance);
    return modelBuilder;
  }
}
