/*
 * Models a question that arrives as JSON and can be passed between Android components as a
 * Parcelable. Jackson fills the constructor, maps snake_case keys through `@JsonProperty` and
 * skips unknown keys in `Question` and in each nested class. `writeToParcel` and
 * `createFromParcel` in `Question`, `Properties`, `Reward` and `Money` must stay in step: every
 * reader consumes values in exactly the order and shape its writer produced them. Getters marked
 * `@JsonIgnore` derive the layout, submission type, question type, vote totals and validity from
 * the stored fields, and Jackson does not serialize them.
 */
package com.obvadex.restful.pojo

import org.apache.commons.lang3.StringUtils
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A question with its [titles], [options] and [properties].
 *
 * The [properties] of a question may contain the layout of its options, an image etc.
 *
 * The submission type of a question is determined by [questionSubmissionType].
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Question(
  val id: Int,
  val token: String? = null,
  @JsonProperty("is_multi")
  val isMulti: Boolean = false,
  val titles: Map<String, String>? = emptyMap(),
  val options: List<Option> = emptyList(),
  val creator: UserProfileData? = null,
  @JsonProperty("is_anonymous")
  val anonymous: Boolean = false,
  @JsonProperty("enable_comments")
  val isEnableComments: Boolean = false,
  @JsonProperty("is_public")
  val isPublic: Boolean = false,
  @JsonProperty("is_friend")
  val isFriend: Boolean = false,
  @JsonProperty("visitor_votes")
  val votes: List<Vote> = emptyList(),
  @JsonProperty("owner_vote")
  val ownerVote: Vote? = null,
  @JsonProperty("total_number_of_discussions")
  val totalNumberOfDiscussions: Int = 0,
  @JsonProperty("partial_discussions")
  val partialDiscussions: List<Discussion> = emptyList(),
  @JsonProperty("visitor_discussion")
  val visitorDiscussion: Discussion? = null,
  val properties: Properties? = null,
  @JsonProperty("created_at")
  val createdAt: String,
  val type: String? = QuestionSubmissionType.VOTE.type,
  @JsonProperty("expires_at")
  val expiresAt: String? = null,
  @JsonProperty("is_prediction")
  val isPrediction: Boolean? = false,
  @JsonProperty("enable_votes")
  val isEnableVotes: Boolean? = true,
  @JsonProperty("owner_answer")
  val ownerAnswer: Discussion? = null,
  @JsonProperty("visitor_answer")
  val visitorAnswer: Discussion? = null
) : Parcelable {

  /**
   * Properties of the question.
   */

  @JsonIgnoreProperties(ignoreUnknown = true)
  data class Properties(
    val optional: Boolean? = false,
    val condition: String? = null,

    @JsonProperty("enable_speech")
    val enableSpeech: Boolean = false,

    @JsonProperty("theme_color")
    val themeColor: String? = null,

    val min: Int? = null,
    val max: Int? = null,
    @JsonProperty("image")
    val image: String? = null,
    val width: Int? = null,
    val height: Int? = null,

    val layout: String? = QuestionSubmissionLayout.HORIZONTAL.layout,
    val prefix: Map<String, String>? = emptyMap(),
    val suffix: Map<String, String>? = emptyMap(),

    val scale: String? = null,

    @JsonProperty("country_code")
    val countryCode: String? = null,

    val reward: Reward? = null,
    val video: String? = null,
    val audio: String? = null,
    @JsonProperty("audio_type")
    val audioType: String? = null,
    @JsonProperty("allow_like_song")
    val allowLikeSong: Boolean? = null,
    @JsonProperty("allow_add_song_to_playlist")
    val allowAddSongToPlaylist: Boolean? = null,
    val autoplay: Boolean? = null,
    val timeout: Int? = null,
    @JsonProperty("char_limit")
    val charLimit: Int? = null,
    @JsonProperty("enable_image")
    val enableImage: Boolean? = null,
    @JsonProperty("enable_video")
    val enableVideo: Boolean? = null,
    @JsonProperty("allow_seek")
    val allowSeek: Boolean? = null,
    @JsonProperty("allow_replay")
    val allowReplay: Boolean? = null,
    @JsonProperty("allow_fullscreen")
    val allowFullscreen: Boolean? = null,
    @JsonProperty("answer_after_watching")
    val answerAfterWatching: Boolean? = null
  ) : Parcelable {

    // Holds a required `Money`; in a parcel a `Reward` is just its `Money` bytes, with no presence
    // flag of its own.
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Reward(

      val money: Money
    ) : Parcelable {

      @JsonIgnoreProperties(ignoreUnknown = true)
      data class Money(
        val currency: String? = null,
        val amount: Float? = null,
        @JsonProperty("cap_limit")
        val capLimit: Int? = null
      ) : Parcelable {

        override fun describeContents(): Int {
          return 0
        }

        /**
         * Writes `currency` directly, since `writeString` accepts null. Each nullable number is
         * written as a 1/0 presence int, followed by its value only when present. For example,
         * currency "X", amount 2.5 and capLimit null write "X", 1, 2.5f, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(currency)
          // `writeFloat` cannot carry null, so the flag tells the reader whether a float follows.
          if (amount == null) {
            parcel.writeInt(0)
          } else {
            parcel.writeInt(1)
            parcel.writeFloat(
              amount
            )
          }
          if (capLimit == null) {
            parcel.writeInt(0)
          } else {
            parcel.writeInt(1)
            parcel.writeInt(
              capLimit
            )
          }
        }

        /**
         * Android looks up a static field named `CREATOR` to rebuild `Money`, and a companion
         * object named `CREATOR` provides it.
         */
        companion object CREATOR :
          Parcelable.Creator<Money> {
          override fun createFromParcel(parcel: Parcel): Money {
            // Arguments are evaluated left to right, so the reads consume currency, then the
            // amount flag and value, then the capLimit flag and value, matching `writeToParcel`.
            return Money(
              parcel.readString(),
              if (parcel.readInt() == 0) null else {
                parcel.readFloat()
              },
              if (parcel.readInt() == 0) null else {
                parcel.readInt()
              }
            )
          }

          /**
           * Used by Android when unparcelling arrays; the slots start as null.
           */
          override fun newArray(size: Int): Array<Money?> {
            return arrayOfNulls(size)
          }
        }
      }

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes no flag because `money` is non-null. `Properties` writes the flag for a nullable
        // reward.
        money.writeToParcel(parcel, flags)
      }

      companion object CREATOR :
        Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward {
          // Reads the `Money` bytes at the current position, so the caller must already have
          // consumed any presence flag in front of them.
          return Reward(
            Money.CREATOR.createFromParcel(
              parcel
            )
          )
        }

        override fun newArray(size: Int): Array<Reward?> {
          return arrayOfNulls(size)
        }
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    // Writes the fields in constructor order so that the positional reads in `CREATOR` line up. A
    // nullable Boolean or Int takes two ints (flag, value) when set and one int (0) when null.
    // Strings are written directly, and each map is written as a flag, its size and then key/value
    // pairs.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // A null `optional` writes a single 0. A false value writes 1 then 0, so the reader can tell
      // null apart from false.
      if (optional == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (optional) 1 else 0)
      }
      parcel.writeString(condition)
      // `enableSpeech` is non-nullable, so it takes a single int with no flag.
      parcel.writeInt(if (enableSpeech) 1 else 0)
      parcel.writeString(themeColor)
      if (min == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(min)
      }
      if (max == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(max)
      }
      parcel.writeString(image)
      if (width == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(width)
      }
      if (height == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(height)
      }
      parcel.writeString(layout)
      // Encoding example: `{"a":"b"}` writes 1, 1, "a", "b"; an empty map writes 1, 0; null writes
      // 0. Null and empty therefore survive the round trip as different values.
      if (prefix == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(prefix.size)
        for ((key, value) in prefix) {
          parcel.writeString(key)
          parcel.writeString(value)
        }
      }
      if (suffix == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(suffix.size)
        for ((key, value) in suffix) {
          parcel.writeString(key)
          parcel.writeString(value)
        }
      }
      parcel.writeString(scale)
      parcel.writeString(countryCode)
      // The presence flag must come before the `Reward` bytes because `Reward` writes none of its
      // own.
      if (reward == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        reward.writeToParcel(parcel, flags)
      }
      parcel.writeString(video)
      parcel.writeString(audio)
      parcel.writeString(audioType)
      if (allowLikeSong == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (allowLikeSong) 1 else 0)
      }
      if (allowAddSongToPlaylist == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (allowAddSongToPlaylist) 1 else 0)
      }
      if (autoplay == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (autoplay) 1 else 0)
      }
      if (timeout == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(timeout)
      }
      if (charLimit == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(charLimit)
      }
      if (enableImage == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (enableImage) 1 else 0)
      }
      if (enableVideo == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (enableVideo) 1 else 0)
      }
      if (allowSeek == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (allowSeek) 1 else 0)
      }
      if (allowReplay == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (allowReplay) 1 else 0)
      }
      if (allowFullscreen == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (allowFullscreen) 1 else 0)
      }
      if (answerAfterWatching == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(if (answerAfterWatching) 1 else 0)
      }
    }

    companion object CREATOR :
      Parcelable.Creator<Properties> {
      /**
       * Builds `Properties` from positional arguments whose read order mirrors `writeToParcel`.
       * Adding, removing or reordering a field means changing both methods at the same position,
       * or every later value is read from the wrong offset.
       */
      override fun createFromParcel(parcel: Parcel): Properties {
        return Properties(
          if (parcel.readInt() == 0) null else {
            // The second int decodes the Boolean: any non-zero value is true.
            parcel.readInt() != 0
          },
          parcel.readString(),
          parcel.readInt() != 0,
          parcel.readString(),
          if (parcel.readInt() == 0) null else {
            parcel.readInt()
          },
          if (parcel.readInt() == 0) null else {
            parcel.readInt()
          },
          parcel.readString(),
          if (parcel.readInt() == 0) null else {
            parcel.readInt()
          },
          if (parcel.readInt() == 0) null else {
            parcel.readInt()
          },
          parcel.readString(),
          // prefix
          if (parcel.readInt() == 0) null else parcel.readInt().let {
            // `LinkedHashMap` keeps the pairs in the order they were written, with capacity sized
            // to the count. Its entries are typed as nullable because `readString` returns
            // `String?`, and the cast afterwards does not check the elements.
            val map = LinkedHashMap<String?, String?>(it)
            repeat(it) {
              // In `map[k] = v` the key expression is evaluated before the value, so the reads
              // consume the key first and then the value, matching the writer. A repeated key
              // would overwrite the earlier entry.
              map[parcel.readString()] = parcel.readString()
            }
            @Suppress("UNCHECKED_CAST")
            map as Map<String, String>
          },
          // suffix
          if (parcel.readInt() == 0) null else parcel.readInt().let {
            val map = LinkedHashMap<String?, String?>(it)
            repeat(it) {
              map[parcel.readString()] = parcel.readString()
            }
            @Suppress("UNCHECKED_CAST")
            map as Map<String, String>
          },
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else Reward.CREATOR.createFromParcel(
            parcel
          ),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else {
            parcel.readInt() != 0
          },
          if (parcel.readInt() == 0) null else {
            parcel.readInt() != 0
          },
          if (parcel.readInt() == 0) null else {
            parcel.readInt() != 0
          },
          if (parcel.readInt() == 0) null else {
            parcel.readInt()
          },
          if (parcel.readInt() == 0) null else {
            parcel.readInt()
          },
          if (parcel.readInt() == 0) null else {
            parcel.readInt() != 0
          },
          if (parcel.readInt() == 0) null else {
            parcel.readInt() != 0
          },
          if (parcel.readInt() == 0) null else {
            parcel.readInt() != 0
          },
          if (parcel.readInt() == 0) null else {
            parcel.readInt() != 0
          },
          if (parcel.readInt() == 0) null else {
            parcel.readInt() != 0
          },
          if (parcel.readInt() == 0) null else {
            parcel.readInt() != 0
          }
        )
      }

      override fun newArray(size: Int): Array<Properties?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * The layout named in [properties], [QuestionSubmissionLayout.HORIZONTAL] if none matches.
   */
  @get:JsonIgnore
  val questionSubmissionLayout: QuestionSubmissionLayout
    get() = when (properties?.layout) {
      // Compares the raw layout string with each enum's `layout`. A null `properties`, a null
      // layout or an unmatched string all give HORIZONTAL.
      QuestionSubmissionLayout.VERTICAL.layout -> QuestionSubmissionLayout.VERTICAL
      QuestionSubmissionLayout.GRID.layout -> QuestionSubmissionLayout.GRID
      QuestionSubmissionLayout.NUMBER.layout -> QuestionSubmissionLayout.NUMBER
      QuestionSubmissionLayout.CURRENCY.layout -> QuestionSubmissionLayout.CURRENCY
      else -> QuestionSubmissionLayout.HORIZONTAL
    }

  /**
   * Maps the `type` string to an enum. A null or unmatched `type` gives VOTE, the same value as
   * the constructor default for `type`.
   */
  @get:JsonIgnore
  val questionSubmissionType: QuestionSubmissionType
    get() = when (type) {
      QuestionSubmissionType.RANKING.type -> QuestionSubmissionType.RANKING
      QuestionSubmissionType.OPEN_END.type -> QuestionSubmissionType.OPEN_END
      QuestionSubmissionType.RATING.type -> QuestionSubmissionType.RATING
      QuestionSubmissionType.SLIDER.type -> QuestionSubmissionType.SLIDER
      QuestionSubmissionType.MEDIA.type -> QuestionSubmissionType.MEDIA
      else -> QuestionSubmissionType.VOTE
    }

  /**
   * Derived from [type], the files of the [options] and the [properties].
   */
  @get:JsonIgnore
  val questionType: QuestionType
    get() = when (type) {
      // For vote questions the type is VOTE only if at least one option has a non-blank `file`.
      // `StringUtils.isBlank` treats null as blank. An empty list makes `takeUnless` return null,
      // and `?: false` then yields TEXT_ONLY. Example: options with files null and " " give
      // TEXT_ONLY; adding one option with a non-blank file gives VOTE.
      QuestionSubmissionType.VOTE.type -> {
        when (this.options.takeUnless { it.isEmpty() }?.any {
          it.file?.takeUnless { it0 -> StringUtils.isBlank(it0) } != null
        } ?: false) {
          true -> QuestionType.VOTE
          false -> QuestionType.TEXT_ONLY
        }
      }
      QuestionSubmissionType.SLIDER.type -> QuestionType.SLIDER
      QuestionSubmissionType.OPEN_END.type -> {
        // Speech enabled together with layout "number" gives COMMENT. Speech enabled with any
        // other layout gives VOICE_INPUT. Speech off or null `properties` give COMMENT.
        // `properties.layout` needs no `?.` here because `enableSpeech == true` already proves
        // that `properties` is non-null.
        when (this.properties?.enableSpeech == true && this.properties.layout == "number") {
          true -> QuestionType.COMMENT
          false -> when (this.properties?.enableSpeech) {
            true -> QuestionType.VOICE_INPUT
            else -> QuestionType.COMMENT
          }
        }
      }
      QuestionSubmissionType.RANKING.type -> QuestionType.RANK
      // Any `type` not matched above, including null, falls to VOTE without the file check that
      // the vote branch applies.
      QuestionSubmissionType.MEDIA.type -> QuestionType.MEDIA
      else -> QuestionType.VOTE
    }

  /**
   * Sums each option's `totalNumberOfVotes`. An empty list gives 0, and the fold direction does
   * not change the sum.
   */
  @get:JsonIgnore
  val totalNumberOfVotes: Int
    get() = this.options.foldRight(0, { f, acc -> acc + f.totalNumberOfVotes })

  /**
   * True only if at least one option reports `voted`; no options gives false.
   */
  @get:JsonIgnore
  val voted: Boolean
    get() = options.isEmpty().not() && options.any { it.voted }

  /**
   * Requires non-empty `titles`, where null counts as empty. Open-end and media questions also
   * pass with no options, while every other type, including null, needs at least one. Example: one
   * title, no options and type VOTE gives false.
   */
  @get:JsonIgnore
  val isValid: Boolean
    get() = this.titles.orEmpty().takeUnless { it.isEmpty() } != null &&
      (type == QuestionSubmissionType.OPEN_END.type || type == QuestionSubmissionType.MEDIA.type || this.options.takeUnless { it.isEmpty() } != null)

  companion object CREATOR :
    Parcelable.Creator<Question> {

    // Reads values in exactly the order `writeToParcel` wrote them. `titles`, `creator`,
    // `ownerVote`, `visitorDiscussion`, `properties`, `isPrediction`, `isEnableVotes`,
    // `ownerAnswer` and `visitorAnswer` have presence flags. The three lists are read as a bare
    // count followed by that many elements, since they are never null.
    override fun createFromParcel(parcel: Parcel): Question {
      // `createdAt` is read with `!!`, which throws if the parcel holds a null string there. The
      // writer always stores the non-null `createdAt`.
      return Question(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        // titles
        if (parcel.readInt() == 0)
          null
        else
          parcel.readInt()
            .let {
              // Same map decoding as in `Properties`: insertion order is kept, the key is read
              // before the value, and the cast is unchecked.
              val map = LinkedHashMap<String?, String?>(it)
              repeat(it) {
                map[parcel.readString()] = parcel.readString()
              }
              @Suppress("UNCHECKED_CAST")
              map as Map<String, String>
            },
        // options
        parcel.readInt()
          .let {
            // Reads `count` options in a row. This relies on `Option.CREATOR` consuming exactly
            // the bytes that `Option.writeToParcel` produced, or every later field shifts.
            val list = mutableListOf<Option>()
            repeat(it) {
              list.add(Option.CREATOR.createFromParcel(parcel))
            }
            list
          },
        // Creator
        if (parcel.readInt() == 0)
          null
        else
          UserProfileData.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        // votes
        parcel.readInt()
          .let {
            // Visitor votes use the same count-then-elements layout as options.
            val list = mutableListOf<Vote>()
            repeat(it) {
              list.add(Vote.CREATOR.createFromParcel(parcel))
            }
            list
          },
        // Owner vote
        if (parcel.readInt() == 0)
          null
        else
          Vote.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt()
          .let {
            // Only the partial list is rebuilt here; the separately read
            // `totalNumberOfDiscussions` is kept as written and is not derived from this list's
            // size.
            val list = mutableListOf<Discussion>()
            repeat(it) {
              list.add(Discussion.CREATOR.createFromParcel(parcel))
            }
            list
          },
        if (parcel.readInt() == 0)
          null
        else
          Discussion.CREATOR.createFromParcel(parcel),
        // Properties
        if (parcel.readInt() == 0)
          null
        else
          Properties.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0)
          null
        else
          parcel.readInt() != 0,
        if (parcel.readInt() == 0)
          null
        else
          parcel.readInt() != 0,
        // Owner answer
        if (parcel.readInt() == 0)
          null
        else
          Discussion.CREATOR.createFromParcel(parcel),
        // Visitor answer
        if (parcel.readInt() == 0)
          null
        else
          Discussion.CREATOR.createFromParcel(parcel)
      )
    }

    // Supplies arrays for Android's array unparcelling; every slot starts as null.
    override fun newArray(size: Int): Array<Question?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The order of writes here defines the parcel format that `createFromParcel` reads back.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(token)
    // Non-nullable Booleans are written as a single 1 or 0 with no presence flag.
    parcel.writeInt(if (isMulti) 1 else 0)
    // Titles
    if (titles == null) {
      // A 0 flag marks null titles; otherwise the flag is followed by the size and the key/value
      // pairs, so an empty map writes 1, 0.
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(titles.size)
      for ((key, value) in titles) {
        parcel.writeString(key)
        parcel.writeString(value)
      }
    }
    // Options
    options
      .let {
        // Writes the count first so the reader knows how many `Option` records follow; an empty
        // list writes only 0.
        parcel.writeInt(it.size)
        for (element in it) {
          element.writeToParcel(parcel, flags)
        }
      }
    // Nested objects get a presence flag, and only a present object writes its own bytes after it.
    if (creator == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      creator.writeToParcel(parcel, flags)
    }
    parcel.writeInt(if (anonymous) 1 else 0)
    parcel.writeInt(if (isEnableComments) 1 else 0)
    parcel.writeInt(if (isPublic) 1 else 0)
    parcel.writeInt(if (isFriend) 1 else 0)
    // VISITOR Votes
    votes
      .let {
        parcel.writeInt(it.size)
        for (element in it) {
          element.writeToParcel(parcel, flags)
        }
      }
    if (ownerVote == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      ownerVote.writeToParcel(parcel, flags)
    }
    // Written as a plain int, independent of how many partial discussions follow.
    parcel.writeInt(totalNumberOfDiscussions)
    // Partial discussions
    partialDiscussions
      .let {
        parcel.writeInt(it.size)
        for (element in it) {
          element.writeToParcel(parcel, flags)
        }
      }
    if (visitorDiscussion == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      visitorDiscussion.writeToParcel(parcel, flags)
    }
    if (properties == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      properties.writeToParcel(parcel, flags)
    }
    // Written without a flag; the reader's `!!` depends on this value being non-null.
    parcel.writeString(createdAt)
    parcel.writeString(type)
    parcel.writeString(expiresAt)
    // Nullable Booleans keep three states: 0 for null, and 1 followed by 1 or 0 for true or false.
    if (isPrediction == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isPrediction) 1 else 0)
    }
    if (isEnableVotes == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isEnableVotes) 1 else 0)
    }
    if (ownerAnswer == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      ownerAnswer.writeToParcel(parcel, flags)
    }
    // The last field written must also be the last one read, so `visitorAnswer` stays at the end
    // of both methods.
    if (visitorAnswer == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      visitorAnswer.writeToParcel(parcel, flags)
    }
  }
}
