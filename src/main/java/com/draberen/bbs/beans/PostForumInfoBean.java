package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * What the post editor needs to know about a forum: its thread types (names and ids by index,
 * with a moderator-only flag each), its problem types with their own options, the options and
 * sortId in use, and the posting permission.
 */
public class PostForumInfoBean {
    private List<String> types;
    private List<Integer> typeIds;
    private List<String> moderators;
    private List<ProblemType> problemTypes;
    private List<Option> options;
    private int sortId;
    private ForumPerm forumPerm;

    public ForumPerm getForumPerm() {
        return forumPerm;
    }

    public List<String> getModerators() {
        return moderators;
    }

    public List<Option> getOptions() {
        return options;
    }

    public List<ProblemType> getProblemTypes() {
        return problemTypes;
    }

    public int getSortId() {
        return sortId;
    }

    public List<Integer> getTypeIds() {
        return typeIds;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setForumPerm(ForumPerm forumPerm) {
        this.forumPerm = forumPerm;
    }

    public void setModerators(List<String> moderators) {
        this.moderators = moderators;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setProblemTypes(List<ProblemType> problemTypes) {
        this.problemTypes = problemTypes;
    }

    /**
     * The problem type picked at index which brings its own sortId and options.
     */
    public void setSingleChoiceItems(int which) {
        ProblemType problemType = problemTypes.get(which);
        this.sortId = problemType.sortId;
        this.options = problemType.problemTypeContainerOptions;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setTypeIds(List<Integer> typeIds) {
        this.typeIds = typeIds;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    /**
     * postPerm 1 means the user may post in the forum.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ForumPerm {
        private int postPerm;

        public int getPostPerm() {
            return postPerm;
        }
    }

    /**
     * One problem type; types is the name shown.
     */
    public static class ProblemType {
        private String description;
        private int sortId;
        private String types;
        private List<Option> problemTypeContainerOptions;

        public String getTypes() {
            return types;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setProblemTypeContainerOptions(List<Option> problemTypeContainerOptions) {
            this.problemTypeContainerOptions = problemTypeContainerOptions;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public void setTypes(String types) {
            this.types = types;
        }
    }

    /**
     * One extra field of the post form. type "select" offers the choices (id to name);
     * any other type is typed in.
     */
    public static class Option {
        private String title;
        private String identifier;
        private String type;
        private ArrayList<String> chooseItems = new ArrayList<String>();
        private ArrayList<String> chooseItemIds = new ArrayList<String>();

        public ArrayList<String> getChooseItemIds() {
            return chooseItemIds;
        }

        public ArrayList<String> getChooseItems() {
            return chooseItems;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setChoices(JSONObject choices) {
            if (choices == null) {
                return;
            }
            Iterator<String> keys = choices.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                chooseItemIds.add(key);
                chooseItems.add(choices.optString(key));
            }
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
