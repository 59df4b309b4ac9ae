#!/usr/bin/env python3
# Stand-in for the app's backend (the real service is not served here): a small HTTP server for the
# relative `shiwen/...` paths the app calls (api/facade/ShiwenApi.java, api/ApiService.java,
# api/facade/ArticleApi.java). State comes from seed.json at start and stays in memory; every answer
# is computed from the request and that state. Sign-in is a plain stand-in: seeded users log in with
# their password; SMS / e-mail codes are printed to stdout ("CODE <to> <code>") and only that code is
# accepted. VIP answers "not VIP" and payments stay unpaid unless a test's own /_test/ call says
# otherwise; no exchange code is valid unless a test adds one.
#
# Start: python3 stubs/backend/server.py [--port N] [--seed path]   (port 0 = any free port)
# The first stdout line is "LISTENING http://127.0.0.1:<port>/".

import argparse
import copy
import datetime
import hashlib
import json
import os
import random
import re
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

SIGN_SALT = "YOUR_SIGN_SALT"      # the salt the app's pay dialog uses (AppPayOrderDialog)
CODE_TTL = 600                    # seconds an SMS / e-mail code stays valid
ALBUM_KINDS = ("words", "follow_along", "chapter", "materials", "think", "textbook", "note", "vtt")
WEEK = ["周一", "周二", "周三", "周四", "周五", "周六", "周日"]

LOCK = threading.RLock()
S = {}            # the whole state (see load_state)
ROUTES = {}       # path -> (handler, auth) ; auth: "none" | "opt" | "user"

class ApiError(Exception):
    """An answer with code != 1 (shown by the app as msg)."""

    def __init__(self, msg, code=0, data=None):
        super().__init__(msg)
        self.msg, self.code, self.data = msg, code, data

def deny(cond, msg, code=0, data=None):
    """Refuses the request (code != 1, msg shown by the app) when cond holds."""
    if cond:
        raise ApiError(msg, code, data)

def need(value, msg):
    """Refuses the request with msg unless value is truthy; returns value."""
    deny(not value, msg)
    return value

class Unauthorized(Exception):
    """HTTP 401: the app shows "login expired"."""

def route(*paths, auth="user"):
    def deco(fn):
        for p in paths:
            ROUTES[p] = (fn, auth)
        return fn
    return deco

# ---------------------------------------------------------------- state

def today():
    return datetime.date.today()

def dstr(d):
    return d.strftime("%Y-%m-%d")

def now_ts():
    return int(time.time())

def tstr(ts):
    return datetime.datetime.fromtimestamp(ts).strftime("%Y-%m-%d %H:%M:%S")

def new_id():
    S["seq"] += 1
    return S["seq"]

def init_user(u):
    """Adds the per-user state that requests change (all empty for a seeded or new user)."""
    u.setdefault("vip_until", 0)
    u.setdefault("createtime", now_ts())
    for k in ("devices", "feedback", "addresses", "points_log", "goods_orders", "notes", "follow_logs",
              "clock_days", "sign_days", "book_collect", "tasks_done"):
        u.setdefault(k, [])
    for k in ("look_log", "study_time", "word_logs", "claimed"):
        u.setdefault(k, {})
    u["albums"] = {k: [] for k in ALBUM_KINDS}
    return u

def load_state(path):
    with open(path, encoding="utf-8") as f:
        seed = json.load(f)
    st = copy.deepcopy(seed)
    st["seq"] = 100000
    st["codes"] = {}          # to -> {"code", "time", "event"}
    st["last_code"] = {}      # to -> code (for /_test/last-code, kept after use)
    st["tokens"] = {}         # token -> {"user_id", "device_id"}
    st["orders"] = {}         # pay orders (never paid here)
    st["uploads"] = {}        # name -> (content_type, bytes)
    st["users"] = {u["id"]: init_user(dict(u)) for u in seed["users"]}
    t = today()
    for u in st["users"].values():          # seeded viewing history: a list with day_offset -> look_log
        if isinstance(u.get("look_log"), list):
            log = {}
            for i, e in enumerate(u["look_log"]):
                st["seq"] += 1
                off = e.get("day_offset", 0)
                log[str(e["book_chapter_id"])] = {"id": st["seq"], "player_progress": e.get("player_progress", 0),
                                                  "study_progress": e.get("study_progress", 0), "studytime": e.get("studytime", 0),
                                                  "time": now_ts() - 86400 * off - i, "day": dstr(t - datetime.timedelta(days=off))}
                day = dstr(t - datetime.timedelta(days=off))   # the seeded study time counts on its day (studyStat)
                u["study_time"][day] = u["study_time"].get(day, 0) + e.get("studytime", 0)
            u["look_log"] = log
    for c in st["chapters"]:
        c["show_day"] = dstr(t - datetime.timedelta(days=c.get("day_offset", 0)))
    st["chapter_by_id"] = {c["id"]: c for c in st["chapters"]}
    st["book_by_id"] = {b["id"]: b for b in st["books"]}
    st["word_by_id"] = {w["id"]: w for w in st["words"]}
    works = {}
    for w in st.get("follow_works", []):
        w = dict(w)
        w["createtime"] = now_ts() - 86400 * w.pop("day_offset", 0)
        w.setdefault("sentence_ids", [])
        works[w["id"]] = w
    st["works"] = works
    return st

def user_by(key, value):
    for u in S["users"].values():
        if value and str(u.get(key, "")).lower() == str(value).lower():
            return u
    return None

def is_vip(u):
    return bool(u) and u["vip_until"] > now_ts()

# ---------------------------------------------------------------- request helpers

class Ctx:
    def __init__(self, params, headers, files):
        self.p, self.headers, self.files = params, headers, files
        self.token = headers.get("token", "") or ""
        self.user = None
        self.device_id = None

    def s(self, key, default=""):
        v = self.p.get(key)
        return default if v is None else str(v).strip()

    def i(self, key, default=0):
        try:
            return int(float(self.s(key, default)))
        except ValueError:
            return default

    def ids(self, *keys):
        for k in keys:
            v = self.s(k)
            if v:
                return [int(x) for x in re.split(r"[,\s]+", v) if x.strip().lstrip("-").isdigit()]
        return []

    def need(self, *keys):
        for k in keys:
            need(self.s(k), "缺少参数 " + k)

def page(items, ctx, default_size=10):
    """A ListPageDataBean: the rows go into both "list" and "data" (callers read either)."""
    size = max(1, ctx.i("page_size", default_size) or default_size)
    cur = max(1, ctx.i("page", 1))
    total = len(items)
    last = max(1, (total + size - 1) // size)
    rows = items[(cur - 1) * size: cur * size]
    return {"total": total, "per_page": size, "current_page": cur, "last_page": last, "list": rows, "data": rows}

def check_code(to, code, consume=True):
    rec = S["codes"].get(to)
    need(code, "请输入验证码")
    deny(not rec or rec["code"] != code or now_ts() - rec["time"] > CODE_TTL, "验证码不正确")
    if consume:
        S["codes"].pop(to, None)

def send_code(to, event):
    code = "%06d" % random.SystemRandom().randint(0, 999999)
    S["codes"][to] = {"code": code, "time": now_ts(), "event": event}
    S["last_code"][to] = code
    print("CODE %s %s" % (to, code), flush=True)

MOBILE_RE = re.compile(r"^1[3-9]\d{9}$")

# ---------------------------------------------------------------- beans

def user_bean(u, token=None):
    vip = is_vip(u)
    return {
        "id": u["id"], "user_id": u["id"], "show_user_id": str(u["id"]), "username": u["mobile"] or u.get("email", ""),
        "nickname": u.get("nickname", ""), "mobile": u.get("mobile", ""),
        "mobile_text": (u["mobile"][:3] + "****" + u["mobile"][7:]) if len(u.get("mobile", "")) == 11 else u.get("mobile", ""),
        "avatar": u.get("avatar", ""), "gender": u.get("gender", 0), "birthday": u.get("birthday", ""), "bio": u.get("bio", ""),
        "score": u.get("points", 0), "address": u.get("location", ""), "school": u.get("school", ""), "wechat": "", "weibo": "",
        "email": u.get("email", ""), "invite_code": u.get("invite_code", ""), "token": token or "",
        "background_image": u.get("background_image", ""),
        "likes": str(sum(len(w["star_users"]) for w in S["works"].values() if w["user_id"] == u["id"])),
        "fans": "0", "followers": "0", "is_follower": 0,
        "vip_state": 1 if vip else 0, "expires_time": tstr(u["vip_until"]) if vip else "", "vip_bgimg": "",
        "creator_center_images": [], "creator_center_images_url": "",
        "invite_url": "https://invite.example/pc?invite_code=" + u.get("invite_code", ""),
        "author_order_num": 0, "author_order_money": 0, "author_book_num": 0, "invite_switch": 1, "is_show_h5_words": 0,
    }

def vip_bean(u):
    vip = is_vip(u)
    return {"is_vip": 1 if vip else 0, "expires_time_text": tstr(u["vip_until"]) if vip else "",
            "vip_expire_image": "" if vip else S["settings"].get("not_vip_img", ""),
            "vip_expire_image_heng": ""}

def in_album(u, kind, key):
    return any(key in a["items"] for a in u["albums"][kind]) if u else False

def subtitles(c, lang):
    return [{"id": v["id"], "text": v["text"] if lang == "en" else v["zh_text"], "start_time": v["start_time"],
             "end_time": v["end_time"], "pageNum": str(i + 1), "is_collect": 0}
            for i, v in enumerate(c["vtt"])]

def article_bean(c, u=None, full=False):
    book = S["book_by_id"].get(c["book_id"], {})
    level = next((l for l in S["levels"] if l["id"] == book.get("level_id")), {})
    log = u["look_log"].get(str(c["id"])) if u else None
    studied = sum(1 for x in S["users"].values() if str(c["id"]) in x["look_log"])
    same_book = [x["id"] for x in S["chapters"] if x["book_id"] == c["book_id"]]
    b = {
        "id": c["id"], "book_id": c["book_id"], "book_name": book.get("book_name", ""), "chapter_name": c["chapter_name"],
        "come_name": c.get("come_name", ""), "cover_banner": book.get("banner_image", ""), "banner_image": book.get("banner_image", ""),
        "m3u8_url": c.get("m3u8_url", ""), "video_out_url": c.get("video_out_url", ""), "video_style": c.get("video_style", 1),
        "video_cat_two_name": level.get("video_cat_name", ""), "show_day": c["show_day"], "words_num": str(c.get("words_num", "0")),
        "heat_num": c.get("heat_num", 0) + studied, "study_count": studied,
        "study_progress": log["study_progress"] if log else 0, "player_progress": log["player_progress"] if log else 0,
        "end_chapter_id": same_book[-1] if same_book else c["id"],
        "is_collect": 1 if in_album(u, "chapter", c["id"]) else 0,
        "is_collect_materials": 1 if in_album(u, "materials", c["id"]) else 0,
        "is_collect_textbook": 1 if in_album(u, "textbook", c["id"]) else 0,
        "is_collect_think": 1 if in_album(u, "think", c["id"]) else 0,
        "is_materials": c.get("is_materials", 0), "is_questions": c.get("is_questions", 0), "is_think": c.get("is_think", 0),
        "is_add_study": 1 if log else 0, "pdf_url": file_url(c.get("pdf_url", "")), "pdf_h5_url": c.get("pdf_h5_url", ""),
    }
    for k in ("materials", "questions", "two_questions", "think"):
        flag = c.get("is_" + k, 0) if k != "two_questions" else c.get("is_questions", 0)
        b[k + "_h5_url"] = ("https://h5.example/%s?book_chapter_id=%d" % (k, c["id"])) if flag else ""
    b["answer_pdf"] = file_url(c.get("materials_pdf", ""))
    b["no_answer_pdf"] = file_url(c.get("pdf_url", ""))
    if full:
        b["en_vtt_url_json"] = subtitles(c, "en")
        b["zh_vtt_url_json"] = subtitles(c, "zh")
        vcol = {m["vtt_id"] for a in u["albums"]["vtt"] for m in a["items_meta"] if m.get("book_chapter_id") == c["id"]} if u else set()
        b["vtt_arr"] = [dict(s, is_collect=1 if s["id"] in vcol else 0) for s in b["en_vtt_url_json"]]
        for s in b["en_vtt_url_json"]:
            s["is_collect"] = 1 if s["id"] in vcol else 0
        b["book_chapter_animation"] = []
    return b

def history_bean(c, u, log=None):
    book = S["book_by_id"].get(c["book_id"], {})
    log = log or (u["look_log"].get(str(c["id"])) if u else None) or {}
    return {"id": log.get("id", c["id"]), "user_id": u["id"] if u else 0, "book_id": c["book_id"], "book_chapter_id": c["id"],
            "study_progress": log.get("study_progress", 0), "player_progress": log.get("player_progress", 0),
            "chapter_name": c["chapter_name"], "is_study": 1 if log else 0, "studytime": log.get("studytime", 0),
            "book_name": book.get("book_name", ""), "banner_image": book.get("banner_image", ""), "m3u8_url": c.get("m3u8_url", ""),
            "update_time_text": tstr(log["time"]) if log.get("time") else ""}

def word_cat_path(word_id):
    """(four, three, two, one) category ids of the first unit holding the word."""
    wc = S["word_cats"]
    for f in wc["four"]:
        if word_id in f["word_ids"]:
            three = next(t for t in wc["three"] if t["id"] == f["three_cat_id"])
            two = next(t for t in wc["two"] if t["id"] == three["two_cat_id"])
            return f["id"], three["id"], two["id"], two["one_cat_id"]
    return 0, 0, 0, 0

def word_bean(w, u=None, full=True):
    log = u["word_logs"].get(str(w["id"])) if u else None
    b = {"id": w["id"], "new_words_id": w["id"], "num": "", "words": w["words"], "wordSymbolUs": w["us"], "wordSymbolEn": w["en"],
         "phonetic": w["en"], "wordBookTranslate": w["zh"], "all_wordBookTranslate": w["zh"],
         "wordVoiceUs": "/voice/us/%s.mp3" % w["words"], "wordVoiceEn": "/voice/en/%s.mp3" % w["words"],
         "words_study_log_status": log["status"] if log else 0,
         "words_collect_status": 1 if in_album(u, "words", w["id"]) else 0, "image": "/static/word/%s.png" % w["words"], "video": ""}
    if not full:
        return b
    # maxLetterIndex: where the syllable ends in the word (letters up to and including it), as the app's splits read it;
    # the syllables' colour is a dark orange that reads on the study page's light cards
    ends = [sum(len(a) for a, _ in w.get("syllables", [])[:i + 1]) for i in range(len(w.get("syllables", [])))]
    syl = [{"wordsLetter": a, "letterSymbol": s, "letterSymbolShow": "/%s/" % s, "letterVoice": "/voice/syllable/%s.mp3" % a,
            "letterSymbolFile": "/voice/syllable/%s.mp3" % a, "wordsSymbolColor": "#D46B08", "maxLetterIndex": ends[i]}
           for i, (a, s) in enumerate(w.get("syllables", []))]
    # the phonics letters' colour is a dark green that reads both on white and on the blue of a placed 拼读 tile
    pho, pos = [], 0
    for a, s in w.get("phonics", []):
        pho.append({"wordsLetter": a, "searchWordsLetter": a, "wordsLetterOld": a, "letterSymbol": s, "letterSymbolShow": "/%s/" % s,
                    "letterSymbolFile": a, "wordsSymbolColor": "#00591F",
                    "letterIndex": list(range(pos, pos + len(a)))})
        pos += len(a)
    b.update({"syllable_letterSplitDataList": syl, "en_syllable_letterSplitDataList": syl,
              "phonics_letterSplitDataList": pho, "us_phonics_letterSplitDataList": pho,
              "ipaDataList": [{"symbol": s, "readSymbol": s, "symbolFile": "/voice/phonics/%s.mp3" % s,
                               "video": "/video/ipa/%s/index.m3u8" % s.encode().hex(), "videoCover": ""}
                              for _, s in w.get("phonics", [])]})
    b["enIpaDataList"] = b["ipaDataList"]
    b["li_ju"] = [{"wordRelatedSentences": en, "wordRelatedSentencesMean": zh,
                   "wordRelatedSentencesVoiceUs": "/voice/sentence/%d_%d.mp3" % (w["id"], i),
                   "wordRelatedSentencesVoiceEn": "/voice/sentence/%d_%d.mp3" % (w["id"], i)}
                  for i, (en, zh) in enumerate(w.get("sentences", []))]
    others = [x for x in S["words"] if x["id"] != w["id"]]
    rnd = random.Random(w["id"])
    opts = rnd.sample(others, min(3, len(others))) + [w]
    rnd.shuffle(opts)
    b["optionsList"] = [{"name": o["zh"], "chinese": [o["zh"]], "letter": o["words"], "letterEn": o["words"],
                         "voice": "", "voiceEn": "", "chineseVoice": "", "rightFlg": o["id"] == w["id"]} for o in opts]
    return b

def classify_bean(cat, level):
    wc = S["word_cats"]
    b = {"id": cat["id"], "cat_name": cat["cat_name"], "is_study_plan": 0, "weigh": 0, "image": cat.get("image", ""), "words_num": 0,
         "one_cat_id": 0, "one_cat_name": "", "two_cat_id": 0, "two_cat_name": "", "three_cat_id": 0, "three_cat_name": ""}
    if level == 4:
        b["three_cat_id"] = cat["three_cat_id"]
        b["words_num"] = len(cat["word_ids"])
    if level == 3:
        two = next(t for t in wc["two"] if t["id"] == cat["two_cat_id"])
        one = next(t for t in wc["one"] if t["id"] == two["one_cat_id"])
        b.update(three_cat_id=cat["id"], three_cat_name=cat["cat_name"], two_cat_id=two["id"], two_cat_name=two["cat_name"],
                 one_cat_id=one["id"], one_cat_name=one["cat_name"], words_num=len(book_word_ids(cat["id"])))
    if level == 2:
        b.update(one_cat_id=cat["one_cat_id"], two_cat_id=cat["id"], two_cat_name=cat["cat_name"])
    if level == 1:
        b.update(one_cat_id=cat["id"], one_cat_name=cat["cat_name"])
    return b

def book_word_ids(three_id):
    out = []
    for f in S["word_cats"]["four"]:
        if f["three_cat_id"] == three_id:
            out += [i for i in f["word_ids"] if i not in out]
    return out

def words_list(ids, u, ctx):
    """WordsListBean over the given word ids: counts and the list filtered by study_log_status and sorted by sort
    (the app's values: 0 A-Z, for 默认排序 and 字母正序 alike; 1 Z-A, for 字母倒序)."""
    logs = u["word_logs"] if u else {}
    words = [S["word_by_id"][i] for i in ids if i in S["word_by_id"]]
    studied = [w for w in words if str(w["id"]) in logs]
    new = [w for w in studied if logs[str(w["id"])]["status"] == 0]
    f = ctx.i("study_log_status", 0)
    rows = {0: words, 1: [w for w in words if w not in studied], 2: studied, 3: new}.get(f, words)
    rows = sorted(rows, key=lambda w: w["words"].lower(), reverse=(ctx.i("sort", 0) == 1))
    return {"all_num": len(words), "study_num": len(studied), "not_study_num": len(words) - len(studied), "sheng_ci_num": len(new),
            "list": [word_bean(w, u) for w in rows]}

def work_bean(w, u=None):
    c = S["chapter_by_id"].get(w["book_chapter_id"], {"chapter_name": "", "book_id": 0, "vtt": []})
    book = S["book_by_id"].get(c["book_id"], {})
    vtt = [{"id": v["id"], "en_text": v["text"], "zh_text": v["zh_text"], "start_time": ms(v["start_time"]) / 1000.0,
            "end_time": ms(v["end_time"]) / 1000.0} for v in c["vtt"] if not w["sentence_ids"] or v["id"] in w["sentence_ids"]]
    return {"id": w["id"], "user_id": w["user_id"], "child_id": 0, "book_id": c["book_id"], "book_chapter_id": w["book_chapter_id"],
            "file_id": str(w["id"]), "file_url": w["file_url"], "style": w["style"], "style_text": "视频" if w["style"] == 1 else "音频",
            "status": w["status"], "status_text": "已发布" if w["status"] == 1 else "未发布", "type": w["style"],
            "star_num": len(w["star_users"]), "is_star": 1 if u and u["id"] in w["star_users"] else 0,
            "is_collect": 1 if in_album(u, "follow_along", w["id"]) else 0,
            "book_name": book.get("book_name", ""), "chapter_name": c["chapter_name"], "chapter_sort": "", "banner_image": book.get("banner_image", ""),
            "book_banner_image": book.get("banner_image", ""), "title": c["chapter_name"], "subtitle": book.get("book_name", ""),
            "audio_title": c["chapter_name"], "display_date": tstr(w["createtime"])[:10], "createtime": w["createtime"],
            "createtime_text": tstr(w["createtime"]), "updatetime": w["createtime"], "vtt_json_arr": vtt, "vtt_json": vtt}

def classmate_user(uid):
    x = S["users"].get(uid, {})
    return {"id": uid, "user_id": uid, "child_id": 0, "nickname": x.get("nickname", ""), "avatar": x.get("avatar", "")}

def ms(t):
    try:
        m, s, f = (t.split(":") + ["0", "0", "0"])[:3]
        return int(m) * 60000 + int(s) * 1000 + int(f)
    except ValueError:
        return 0

def version_key(v):
    return [int(x) for x in re.findall(r"\d+", str(v))] or [0]

# ---------------------------------------------------------------- sign-in and account

def login_device(u, ctx):
    """Adds (or reuses) the device of this login; refuses with code 6 past login_max_num."""
    model = ctx.s("device_model") or ctx.s("device_name") or "unknown"
    dev = next((d for d in u["devices"] if d["device_model"] == model), None)
    if dev is None:
        limit = int(S["settings"].get("login_max_num", "2") or 2)
        deny(len(u["devices"]) >= limit, "登录设备数量已达上限，请先在其他设备退出登录", 6, user_bean(u))
        dev = {"id": new_id(), "device_model": model, "device_name": ctx.s("device_name") or model, "createtime": now_ts()}
        u["devices"].append(dev)
    for t in [t for t, v in S["tokens"].items() if v["device_id"] == dev["id"]]:
        S["tokens"].pop(t)
    token = "%032x" % random.SystemRandom().getrandbits(128)
    S["tokens"][token] = {"user_id": u["id"], "device_id": dev["id"]}
    dev["version"] = ctx.s("version")
    return user_bean(u, token)

@route("shiwen/sms/send", auth="opt")
def sms_send(ctx):
    mobile = ctx.s("mobile")
    need(MOBILE_RE.match(mobile), "请输入正确的手机号")
    send_code(mobile, ctx.s("event", "mobilelogin"))
    return None, "验证码已发送"

@route("shiwen/ems/sendEms", auth="opt")
def ems_send(ctx):
    email = ctx.s("email")
    deny("@" not in email, "请输入正确的邮箱")
    need(user_by("email", email), "该邮箱未绑定账号")
    send_code(email.lower(), ctx.s("event", "emaillogin"))
    return None, "验证码已发送"

@route("shiwen/sms/check", auth="opt")
def sms_check(ctx):
    """Checks the code sent to mobile; with a signed-in user this binds that number (change phone)."""
    mobile = ctx.s("mobile")
    need(MOBILE_RE.match(mobile), "请输入正确的手机号")
    check_code(mobile, ctx.s("captcha") or ctx.s("code"))
    if ctx.user:
        other = user_by("mobile", mobile)
        deny(other and other is not ctx.user, "该手机号已绑定其他账号")
        ctx.user["mobile"] = mobile
        return None, "手机号修改成功"
    return None, "验证成功"

@route("shiwen/user/login", auth="none")
def login_password(ctx):
    ctx.need("mobile", "password")
    u = user_by("mobile", ctx.s("mobile"))
    deny(not u or u.get("password") != ctx.p.get("password"), "账号或密码错误")
    return login_device(u, ctx), "登录成功"

@route("shiwen/user/mobileLogin", auth="none")
def login_mobile(ctx):
    mobile = ctx.s("mobile")
    need(MOBILE_RE.match(mobile), "请输入正确的手机号")
    check_code(mobile, ctx.s("code") or ctx.s("captcha"))
    u = user_by("mobile", mobile)
    if not u:   # a code login with a new number registers it
        uid = new_id()
        u = init_user({"id": uid, "mobile": mobile, "password": "", "email": "", "nickname": "用户" + mobile[-4:], "avatar": "",
                       "gender": 0, "bio": "", "birthday": "", "school": "", "location": "", "invite_code": "U%d" % uid,
                       "level_id": 0, "level_name": "", "points": 0})
        S["users"][uid] = u
    return login_device(u, ctx), "登录成功"

@route("shiwen/user/emailLogin", auth="none")
def login_email(ctx):
    email = ctx.s("email")
    u = need(user_by("email", email), "该邮箱未绑定账号")
    check_code(email.lower(), ctx.s("code") or ctx.s("captcha"))
    return login_device(u, ctx), "登录成功"

@route("shiwen/user/resetPwd", auth="opt")
def reset_password(ctx):
    mobile = ctx.s("mobile")
    u = need(user_by("mobile", mobile), "该手机号未注册")
    pw, pw2 = ctx.p.get("new_password", ""), ctx.p.get("re_new_password", "")
    need(pw, "请输入新密码")
    deny(pw != pw2, "两次输入的密码不一致")
    deny(len(pw) < 6, "密码长度不能少于6位")
    check_code(mobile, ctx.s("code"))
    u["password"] = pw
    return user_bean(u), "密码修改成功"

@route("shiwen/user/logout")
def logout(ctx):
    u = ctx.user
    u["devices"] = [d for d in u["devices"] if d["id"] != ctx.device_id]
    S["tokens"].pop(ctx.token, None)
    return None, "已退出登录"

@route("shiwen/user/index")
def user_index(ctx):
    return user_bean(ctx.user, ctx.token), "ok"

@route("shiwen/user/profile")
def user_profile(ctx):
    fields = {"avatar": "avatar", "background_image": "background_image", "nickname": "nickname", "bio": "bio",
              "gender": "gender", "birthday": "birthday", "location": "location", "school": "school"}
    changed = need([k for k in fields if k in ctx.p], "没有要修改的内容")
    deny("nickname" in ctx.p and not ctx.s("nickname"), "昵称不能为空")
    for k in changed:
        ctx.user[fields[k]] = ctx.i(k) if k == "gender" else ctx.s(k)
    return None, "修改成功"

@route("shiwen/user/updateSelectLevel")
def update_level(ctx):
    lid = ctx.i("video_cat_two_id")
    level = need(next((l for l in S["levels"] if l["id"] == lid), None), "等级不存在")
    ctx.user["level_id"], ctx.user["level_name"] = lid, level["video_cat_name"]
    return None, "设置成功"

@route("shiwen/vip/chkShiWenVip", auth="opt")
def check_vip(ctx):
    if not ctx.user:
        return {"is_vip": 0, "expires_time_text": "", "vip_expire_image": S["settings"].get("not_vip_img", ""),
                "vip_expire_image_heng": ""}, "ok"
    return vip_bean(ctx.user), "ok"

@route("shiwen/code/exchange")
def exchange_code(ctx):
    code = need(ctx.s("code"), "请输入兑换码")
    rec = need(S["exchange_codes"].get(code), "兑换码无效")
    deny(rec.get("used_by"), "兑换码已被使用")
    rec["used_by"] = ctx.user["id"]
    u = ctx.user
    u["vip_until"] = max(u["vip_until"], now_ts()) + 86400 * int(rec.get("days", 365))
    return None, "兑换成功，VIP有效期至 " + tstr(u["vip_until"])

@route("shiwen/equipment/getList", auth="opt")
def equipment_list(ctx):
    """Devices of user_id. Open without a token too: the device-limit answer (code 6) leads here before login."""
    u = need(S["users"].get(ctx.i("user_id")) or ctx.user, "用户不存在")
    deny(ctx.user and ctx.user is not u, "无权查看")
    return [{"id": d["id"], "device_name": d["device_name"], "device_model": d["device_model"],
             "createtime_text": tstr(d["createtime"])} for d in u["devices"]], "ok"

@route("shiwen/equipment/exit", auth="opt")
def equipment_exit(ctx):
    did = ctx.i("id")
    owner = next((u for u in S["users"].values() if any(d["id"] == did for d in u["devices"])), None)
    deny(not owner or (ctx.user and ctx.user is not owner), "设备不存在")
    owner["devices"] = [d for d in owner["devices"] if d["id"] != did]
    for t in [t for t, v in S["tokens"].items() if v["device_id"] == did]:
        S["tokens"].pop(t)
    return None, "设备已退出"

# ---------------------------------------------------------------- app settings, versions, banners, feedback

@route("shiwen/index/getVersionList", auth="opt")
def version_list(ctx):
    v = dict(S["app_version"])
    mine = ctx.headers.get("version") or ctx.s("version") or "0"
    newer = version_key(v["newversion"]) > version_key(mine)
    v["oldversion"] = mine
    # the seed's package host (app.example) is not served: the package downloads from this stand-in
    # (its download route below) unless a test set another address
    if v["downloadurl"].startswith("https://app.example/"):
        v["downloadurl"] = "http://%s/download/app-%s.apk" % (ctx.headers.get("host", "127.0.0.1"), v["newversion"])
    v["status"] = 1 if (newer and S["app_version"].get("status", 1) == 1) else 0
    return v, "ok"

def banner(kind, style):
    b = S["banners"].get(kind, {}).get(str(style))
    return dict(b) if b else {"banner_image": "", "banner_image_url": "", "banner_image_url_style": 0}

route("shiwen/banner/getActiveBanner", auth="opt")(lambda ctx: (banner("home", ctx.s("style", "1")), "ok"))
route("shiwen/banner/getWordsActiveBanner", auth="opt")(lambda ctx: (banner("words", ctx.s("words_style", "1")), "ok"))
# plain seeded lists
route("shiwen/user/getWordsSwitch", auth="opt")(lambda ctx: (S["words_switch"], "ok"))
route("shiwen/user/getSuggestStyle", auth="opt")(lambda ctx: (S["suggest_styles"], "ok"))
route("shiwen/study_plan/getPlanImageList", auth="opt")(lambda ctx: (S["plan_images"], "ok"))
route("shiwen/book_chapter/getDeepSeekTips", auth="opt")(lambda ctx: ([dict(t, icon=0) for t in S["deepseek_tips"]], "ok"))
route("shiwen/index/getCatChildList", auth="opt")(lambda ctx: (S["levels_one"], "ok"))
route("shiwen/index/getTwoCatChildList", auth="opt")(lambda ctx: (S["levels"], "ok"))
route("shiwen/admin_set/getSet", auth="opt")(lambda ctx: (dict(S["settings"], share_index_image=file_url(S["settings"].get("share_index_image", ""))), "ok"))
route("shiwen/admin_set/getText", auth="opt")(lambda ctx: ({"data": dict(S["texts"])}, "ok"))

@route("shiwen/user/suggest")
def suggest(ctx):
    need(ctx.s("content"), "请填写反馈内容")
    # the app sends the chosen type's name (FeedBackPushActivity.suggestStyle); an id is taken too
    style = need(next((s for s in S["suggest_styles"] if ctx.s("suggest_style") in (s["name"], str(s["id"]))), None),
                 "请选择问题类型")
    imgs = [x for x in ctx.s("images").split(",") if x]
    ctx.user["feedback"].insert(0, {"id": new_id(), "content": ctx.s("content"), "reply_text": "", "image_arr": imgs,
                                    "suggest_style": style["id"], "wechat": ctx.s("wechat"),
                                    "tv_casting_log": ctx.s("tv_casting_log")})
    return "提交成功", "提交成功"

@route("shiwen/user/getSuggestList")
def suggest_list(ctx):
    rows = [{k: f[k] for k in ("id", "content", "reply_text", "image_arr")} for f in ctx.user["feedback"]]
    return page(rows, ctx), "ok"

@route("shiwen/common/upload")
def upload(ctx):
    need(ctx.files, "请选择文件")
    urls = []
    for name, ctype, data in ctx.files:
        key = "%d_%s" % (new_id(), re.sub(r"[^\w.\-]", "_", name or "file"))
        S["uploads"][key] = (ctype, data)
        urls.append("/uploads/" + key)
    base = "http://%s" % ctx.headers.get("host", "127.0.0.1")
    return {"url": urls[0], "fullurl": base + urls[0], "url_arr": urls}, "上传成功"

# ---------------------------------------------------------------- home, books, chapters

def level_chapters(level_id):
    books = {b["id"] for b in S["books"] if not level_id or b["level_id"] == level_id}
    return [c for c in S["chapters"] if c["book_id"] in books and c["show_day"] <= dstr(today())]

def clock_days(d0, n, u):
    t = today()
    out = []
    for i in range(n):
        d = d0 + datetime.timedelta(days=i)
        out.append({"id": i + 1, "week": WEEK[d.weekday()], "day": str(d.day), "date": dstr(d), "isToday": d == t,
                    "isClock": 1 if u and dstr(d) in u["clock_days"] else 0, "isChecked": d == t})
    return out

def monday(weeks_back=0):
    return today() - datetime.timedelta(days=today().weekday() + 7 * weeks_back)

route("shiwen/index/getWeekDates", auth="opt")(lambda ctx: (clock_days(monday(), 7, ctx.user), "ok"))        # this week
route("shiwen/index/getTwoDates", auth="opt")(lambda ctx: (clock_days(monday(1), 14, ctx.user), "ok"))       # last + this week

@route("shiwen/index/getBookChapterList", auth="opt")
def home_chapters(ctx):
    """The Home feed: the level's chapters grouped by day, newest day first."""
    level = ctx.i("video_cat_two_id") or (ctx.user or {}).get("level_id", 0)
    days = {}
    for c in level_chapters(level):
        days.setdefault(c["show_day"], []).append(c)
    out = []
    for i, day in enumerate(sorted(days, reverse=True)):
        d = datetime.date.fromisoformat(day)
        out.append({"id": i + 1, "week": WEEK[d.weekday()], "date": day, "isToday": d == today(),
                    "is_clock": 1 if ctx.user and day in ctx.user["clock_days"] else 0,
                    "clock_all_num": sum(1 for u in S["users"].values() if day in u["clock_days"]),
                    "list": [article_bean(c, ctx.user) for c in days[day]]})
    return {"data": out}, "ok"

@route("shiwen/index/getBookList", "shiwen/index/getTwoBookList", auth="opt")
def home_books(ctx):
    level = ctx.i("video_cat_two_id") or (ctx.user or {}).get("level_id", 0)
    books = [b for b in S["books"] if not level or b["level_id"] == level]
    u = ctx.user
    return {"clock_num": len(u["clock_days"]) if u else 0, "study_book_chapter_num": len(u["look_log"]) if u else 0,
            "book_list": [{"id": b["id"], "book_name": b["book_name"], "banner_image": b["banner_image"],
                           "is_auth_text": "", "createtime_text": b.get("createtime", "")} for b in books]}, "ok"

@route("shiwen/index/getBookChapterPageList", auth="opt")
def chapter_page(ctx):
    rows = level_chapters(ctx.i("video_cat_two_id"))
    if ctx.i("book_id"):
        rows = [c for c in rows if c["book_id"] == ctx.i("book_id")]
    if ctx.s("chapter_name"):
        rows = [c for c in rows if ctx.s("chapter_name").lower() in c["chapter_name"].lower()]
    rows = sorted(rows, key=lambda c: (c["show_day"], c["id"]), reverse=True)
    return page([article_bean(c, ctx.user) for c in rows], ctx), "ok"

@route("shiwen/new_book/getTwoBookChapterList", auth="opt")
def book_chapter_list(ctx):
    rows = [c for c in S["chapters"] if c["book_id"] == ctx.i("book_id")] if ctx.i("book_id") else list(S["chapters"])
    return page([article_bean(c, ctx.user) for c in rows], ctx), "ok"

def chapter(ctx, key="book_chapter_id"):
    return need(S["chapter_by_id"].get(ctx.i(key)), "文章不存在")

@route("shiwen/new_book/getBookChapterDetailNew", auth="opt")
def chapter_detail(ctx):
    return article_bean(chapter(ctx), ctx.user, full=True), "ok"

@route("shiwen/new_book/switchChapterDetail", auth="opt")
def switch_chapter(ctx):
    """The previous (sort 1) or next (sort 2) chapter in the book (come_style 0), album (1) or history (2);
    type 1 = random, else in order."""
    c, u = chapter(ctx), ctx.user
    style = ctx.i("come_style")
    if style == 1 and u:
        alb = next((a for a in u["albums"]["chapter"] if a["album_id"] == ctx.i("album_id")), None)
        seq = [S["chapter_by_id"][i] for i in (alb["items"] if alb else []) if i in S["chapter_by_id"]]
    elif style == 2 and u:
        # newest day first, a day's chapters in the order they entered the history: playing one doesn't reorder the list
        seq = [S["chapter_by_id"][int(k)] for k, _ in sorted(u["look_log"].items(), key=lambda kv: kv[1]["day"], reverse=True)]
    else:
        seq = sorted([x for x in S["chapters"] if x["book_id"] == c["book_id"]], key=lambda x: x["id"])
    if c not in seq:
        seq.append(c)
    if ctx.i("type") == 1 and len(seq) > 1:
        nxt = random.choice([x for x in seq if x is not c])
    else:
        i = seq.index(c) + (-1 if ctx.i("sort") == 1 else 1)
        deny(i < 0 or i >= len(seq), "已经是第一篇了" if i < 0 else "已经是最后一篇了")
        nxt = seq[i]
    return article_bean(nxt, u, full=True), "ok"

@route("shiwen/book_chapter/getMaterials", auth="opt")
def chapter_materials(ctx):
    c = chapter(ctx)
    need(c.get("is_materials"), "该文章暂无讲义")
    return {"id": c["id"], "pdf": file_url(c.get("materials_pdf", "")), "is_collect": 1 if in_album(ctx.user, "materials", c["id"]) else 0}, "ok"

@route("shiwen/book_chapter/getBookChapterAllWordsNew", auth="opt")
def chapter_words(ctx):
    c = chapter(ctx)
    return page([word_bean(S["word_by_id"][i], ctx.user) for i in c.get("word_ids", []) if i in S["word_by_id"]], ctx), "ok"

@route("shiwen/study_plan/getPlanChapterVttList", auth="opt")
def plan_chapter_vtt(ctx):
    c = chapter(ctx)
    book = S["book_by_id"].get(c["book_id"], {})
    col = {m["vtt_id"] for a in ctx.user["albums"]["vtt"] for m in a["items_meta"] if m.get("book_chapter_id") == c["id"]} if ctx.user else set()
    return {"data": {"book_id": c["book_id"], "book_name": book.get("book_name", ""), "book_chapter_id": str(c["id"]),
                     "book_chapter_name": c["chapter_name"], "book_chapter_m3u8_url": c.get("m3u8_url", ""),
                     "video_style": c.get("video_style", 1),
                     "vtt_list": [{"id": v["id"], "text": v["text"], "zh_text": v["zh_text"], "start_time": v["start_time"],
                                   "end_time": v["end_time"], "book_chapter_id": str(c["id"]), "is_study": 0, "is_master": 0,
                                   "is_collect": 1 if v["id"] in col else 0} for v in c["vtt"]]}}, "ok"

# ---- study progress, history, statistics, clock-in

@route("shiwen/user/saveUserStudyProgressLog")
def save_progress(ctx):
    c = chapter(ctx)
    log = ctx.user["look_log"].setdefault(str(c["id"]), {"id": new_id(), "studytime": 0})
    log.update(player_progress=float(ctx.s("player_progress", "0") or 0), study_progress=ctx.i("study_progress"),
               time=now_ts(), day=dstr(today()))
    log["studytime"] = max(log["studytime"], ctx.i("studytime"))
    return None, "保存成功"

@route("shiwen/user/updateStudyTime")
def update_study_time(ctx):
    c = chapter(ctx)
    secs = max(0, ctx.i("time_seconds"))
    day = dstr(today())
    ctx.user["study_time"][day] = ctx.user["study_time"].get(day, 0) + secs
    log = ctx.user["look_log"].setdefault(str(c["id"]), {"id": new_id(), "studytime": 0, "player_progress": 0, "study_progress": 0})
    log.update(time=now_ts(), day=day)
    log["studytime"] += secs
    return None, "ok"

@route("shiwen/user/studyStat")
def study_stat(ctx):
    """Minutes studied per day (yyyy-MM-dd rows, one bar each): 7 days (type day), the week (week) or the month (month) of `day` (default today)."""
    try:
        end = datetime.date.fromisoformat(ctx.s("day")[:10])
    except ValueError:
        end = today()
    st = ctx.user["study_time"]

    def mins(d0, d1):
        return (sum(v for k, v in st.items() if dstr(d0) <= k <= dstr(d1)) + 59) // 60
    kind, out = ctx.s("type", "day"), []
    if kind == "week":      # the days of the week of `day`, Monday to Sunday
        days = [end - datetime.timedelta(days=end.weekday() - i) for i in range(7)]
    elif kind == "month":   # the days of the month of `day`
        first = end.replace(day=1)
        days = [first + datetime.timedelta(days=i) for i in range(31) if (first + datetime.timedelta(days=i)).month == first.month]
    else:                   # the 7 days ending at `day`
        days = [end - datetime.timedelta(days=i) for i in range(6, -1, -1)]
    for i, a in enumerate(days):
        out.append({"id": i + 1, "date": dstr(a), "value": mins(a, a)})
    return out, "ok"

@route("shiwen/book/getLookLog")
def look_log(ctx):
    u = ctx.user
    rows = sorted(u["look_log"].items(), key=lambda kv: -kv[1].get("time", 0))
    day = ctx.s("day")[:10]   # the start of the period the statistics page shows (a day, a week's day or a month)
    rows = [history_bean(S["chapter_by_id"][int(k)], u, v) for k, v in rows
            if int(k) in S["chapter_by_id"] and (not day or v.get("day", "") >= day)]
    return page(rows, ctx), "ok"

@route("shiwen/book/getIndexLookLog")
def index_look_log(ctx):
    u = ctx.user
    rows = sorted(u["look_log"].items(), key=lambda kv: -kv[1].get("time", 0))
    rows = [(k, v) for k, v in rows if int(k) in S["chapter_by_id"]]
    return {"data": history_bean(S["chapter_by_id"][int(rows[0][0])], u, rows[0][1]) if rows else None}, "ok"

@route("shiwen/book/delHistories")
def del_histories(ctx):
    ids = need(set(ctx.ids("ids")), "请选择要删除的记录")
    u = ctx.user
    u["look_log"] = {k: v for k, v in u["look_log"].items() if v["id"] not in ids and int(k) not in ids}
    return None, "删除成功"

@route("shiwen/clock/addRecord")
def add_clock(ctx):
    day = ctx.s("day")[:10] or dstr(today())
    try:
        d = datetime.date.fromisoformat(day)
    except ValueError:
        raise ApiError("日期不正确")
    deny(d > today(), "还不能为未来的日期打卡")
    need(is_vip(ctx.user), "开通VIP后才能打卡")
    deny(day in ctx.user["clock_days"], "今天已经打过卡了" if d == today() else "该日期已打卡")
    ctx.user["clock_days"].append(day)
    return None, "打卡成功"

@route("shiwen/clock/statistics")
def clock_statistics(ctx):
    """style 0: this week; style 1: all time (calendar of this month)."""
    u, t = ctx.user, today()
    if ctx.i("style") == 1:
        start = t.replace(day=1)
        n = (start.replace(month=start.month % 12 + 1, year=start.year + start.month // 12) - start).days
        lo = "0000-00-00"
    else:
        start, n = t - datetime.timedelta(days=t.weekday()), 7
        lo = dstr(start)

    def chars(since):
        return sum(int(S["chapter_by_id"][int(k)].get("words_num", 0)) for k, v in u["look_log"].items()
                   if int(k) in S["chapter_by_id"] and v.get("day", "") >= since)
    secs = sum(v for k, v in u["study_time"].items() if k >= lo)
    return {"clock_num": len([d for d in u["clock_days"] if d >= lo]), "character_num": chars(lo), "all_character_num": chars(""),
            "clock_list": clock_days(start, n, u), "now_times": (secs + 59) // 60,
            "all_times": (sum(u["study_time"].values()) + 59) // 60}, "ok"

# ---------------------------------------------------------------- collections (albums of 8 kinds)

def albums(u, kind):
    lst = u["albums"][kind]
    if not lst:
        lst.append({"album_id": new_id(), "name": "默认专辑", "intro": "", "cover_image": "", "is_default": 1, "is_public": 0,
                    "items": [], "items_meta": []})
    return lst

def album_of(u, kind, ctx):
    aid = ctx.i("album_id")
    lst = albums(u, kind)
    if not aid:
        return next(a for a in lst if a["is_default"])
    return need(next((a for a in lst if a["album_id"] == aid), None), "专辑不存在")

def album_bean(a):
    return {"album_id": a["album_id"], "is_default": a["is_default"], "name": a["name"], "cover_image": a["cover_image"],
            "words_num": len(a["items"]), "is_public": a["is_public"], "intro": a["intro"]}

def make_album_routes(kind, create, lst, edit=None, delete=None):
    def create_h(ctx):
        need(ctx.s("name"), "请输入名称")
        al = albums(ctx.user, kind)
        deny(any(a["name"] == ctx.s("name") for a in al), "专辑名称已存在")
        if ctx.i("is_default"):
            for a in al:
                a["is_default"] = 0
        al.append({"album_id": new_id(), "name": ctx.s("name"), "intro": ctx.s("intro"), "cover_image": ctx.s("cover_image"),
                   "is_default": 1 if ctx.i("is_default") else 0, "is_public": 0, "items": [], "items_meta": []})
        return None, "创建成功"

    def list_h(ctx):
        return page([album_bean(a) for a in albums(ctx.user, kind)], ctx, 20), "ok"

    def edit_h(ctx):
        a = album_of(ctx.user, kind, ctx)
        need(ctx.s("name"), "请输入名称")
        if ctx.i("is_default"):
            for x in albums(ctx.user, kind):
                x["is_default"] = 0
            a["is_default"] = 1
        a.update(name=ctx.s("name"), intro=ctx.s("intro"), cover_image=ctx.s("cover_image") or a["cover_image"])
        return None, "修改成功"

    def delete_h(ctx):
        ids = set(ctx.ids("album_id", "album_ids"))
        al = albums(ctx.user, kind)
        deny(not ids or not any(a["album_id"] in ids for a in al), "请选择专辑")
        ctx.user["albums"][kind] = [a for a in al if a["album_id"] not in ids]
        albums(ctx.user, kind)
        return None, "删除成功"
    route(create)(create_h)
    route(lst)(list_h)
    if edit:
        route(edit)(edit_h)
    if delete:
        route(delete)(delete_h)

def collect(u, kind, ctx, key, meta=None):
    a = album_of(u, kind, ctx)
    deny(key in a["items"], "已收藏到该专辑")
    a["items"].insert(0, key)
    a["items_meta"].insert(0, dict(meta or {}, key=key))
    return None, "收藏成功"

def uncollect(u, kind, keys):
    need(keys, "请选择要取消收藏的内容")
    hit = False
    for a in albums(u, kind):
        hit = hit or any(k in a["items"] for k in keys)
        a["items"] = [k for k in a["items"] if k not in keys]
        a["items_meta"] = [m for m in a["items_meta"] if m["key"] not in keys]
    need(hit, "未收藏")
    return None, "已取消收藏"

make_album_routes("words", "shiwen/words_collect/createWordsAlbum", "shiwen/words_collect/getWordsAlbumList",
                  "shiwen/words_collect/editWordsAlbum", "shiwen/words_collect/delWordsAlbum")
make_album_routes("note", "shiwen/note_collect/createNoteAlbum", "shiwen/note_collect/getNoteAlbumList")
make_album_routes("textbook", "shiwen/textbook_collect/createTextbookAlbum", "shiwen/textbook_collect/getTextbookAlbumList")
make_album_routes("follow_along", "shiwen/follow_along_collect/createFollowAlongAlbum", "shiwen/follow_along_collect/getFollowAlongAlbumList")
make_album_routes("think", "shiwen/chapter_think_collect/createAlbum", "shiwen/chapter_think_collect/getThinkAlbumList")
make_album_routes("materials", "shiwen/chapter_materials_collect/createAlbum", "shiwen/chapter_materials_collect/getAlbumList")
make_album_routes("chapter", "shiwen/chapter_collect/createAlbum", "shiwen/chapter_collect/getAlbumList")
make_album_routes("vtt", "shiwen/vtt_collect/createVttAlbum", "shiwen/vtt_collect/getVttAlbumList")

@route("shiwen/words_collect/collectWordsToAlbum")
def collect_word(ctx):
    w = need(S["word_by_id"].get(ctx.i("new_words_id")), "单词不存在")
    return collect(ctx.user, "words", ctx, w["id"])

@route("shiwen/words_collect/batchCancelCollectWords")
def uncollect_words(ctx):
    return uncollect(ctx.user, "words", ctx.ids("new_words_ids", "new_words_id"))

@route("shiwen/words_collect/getAlbumWordsList")
def album_words(ctx):
    u = ctx.user
    if ctx.i("album_id"):
        ids = album_of(u, "words", ctx)["items"]
    else:
        ids = []
        for a in albums(u, "words"):
            ids += [i for i in a["items"] if i not in ids]
    if ctx.i("wd_cat_one_id"):
        ids = [i for i in ids if word_cat_path(i)[3] == ctx.i("wd_cat_one_id")]
    words = [S["word_by_id"][i] for i in ids if i in S["word_by_id"]]
    if ctx.s("search"):
        words = [w for w in words if ctx.s("search").lower() in w["words"].lower()]
    if ctx.i("sort") in (1, 2):
        words.sort(key=lambda w: w["words"].lower(), reverse=ctx.i("sort") == 2)
    return page([word_bean(w, u) for w in words], ctx, 20), "ok"

def chapter_keys(ctx):
    keys = ctx.ids("book_chapter_ids", "book_chapter_id")
    deny(not keys or any(k not in S["chapter_by_id"] for k in keys), "文章不存在")
    return keys

def make_chapter_collect(kind, add_path, cancel_path):
    def add(ctx):
        for k in chapter_keys(ctx):
            collect(ctx.user, kind, ctx, k)
        return None, "收藏成功"

    def cancel(ctx):
        return uncollect(ctx.user, kind, chapter_keys(ctx))
    route(add_path)(add)
    route(cancel_path)(cancel)

make_chapter_collect("chapter", "shiwen/chapter_collect/collectChapterToAlbum", "shiwen/chapter_collect/batchCancelCollectChapter")
make_chapter_collect("think", "shiwen/chapter_think_collect/collectThinkToAlbum", "shiwen/chapter_think_collect/batchCancelCollectThink")
make_chapter_collect("materials", "shiwen/chapter_materials_collect/collectMaterialsToAlbum",
                     "shiwen/chapter_materials_collect/batchCancelCollectMaterials")
make_chapter_collect("textbook", "shiwen/textbook_collect/collectTextbookToAlbum", "shiwen/textbook_collect/batchCancelCollectTextbook")

@route("shiwen/chapter_collect/getAlbumChapterList")
def album_chapters(ctx):
    a = album_of(ctx.user, "chapter", ctx)
    return page([history_bean(S["chapter_by_id"][i], ctx.user) for i in a["items"] if i in S["chapter_by_id"]], ctx), "ok"

@route("shiwen/vtt_collect/collectVttToAlbum")
def collect_vtt(ctx):
    c = chapter(ctx)
    vid = ctx.i("vtt_id")
    need(any(v["id"] == vid for v in c["vtt"]), "句子不存在")
    meta = {k: ctx.s(k) for k in ("chapter_name", "en_sentence", "zh_sentence", "start_second", "end_second")}
    meta.update(book_chapter_id=c["id"], vtt_id=vid)
    return collect(ctx.user, "vtt", ctx, c["id"] * 10000 + vid, meta)

@route("shiwen/vtt_collect/cancelCollectVtt")
def cancel_vtt(ctx):
    return uncollect(ctx.user, "vtt", [chapter(ctx)["id"] * 10000 + ctx.i("vtt_id")])

@route("shiwen/follow_along_collect/collectFollowAlongToAlbum")
def collect_follow(ctx):
    deny(ctx.i("follow_along_id") not in S["works"], "作品不存在")
    return collect(ctx.user, "follow_along", ctx, ctx.i("follow_along_id"))

@route("shiwen/follow_along_collect/batchCancelCollectFollowAlong")
def uncollect_follow(ctx):
    return uncollect(ctx.user, "follow_along", ctx.ids("follow_along_ids", "follow_along_id"))

# ---- notes

def note_bean(n):
    c = S["chapter_by_id"].get(n["book_chapter_id"], {"chapter_name": "", "book_id": 0})
    book = S["book_by_id"].get(c["book_id"], {})
    return dict(n, note_id=n["id"], book_name=book.get("book_name", ""), chapter_name=c["chapter_name"],
                book_chapter_name=c["chapter_name"])

@route("shiwen/note_collect/collectNoteToAlbum")
def add_note(ctx):
    c = chapter(ctx)
    need(ctx.s("content"), "请输入笔记内容")
    a = album_of(ctx.user, "note", ctx)
    n = {"id": new_id(), "user_id": ctx.user["id"], "content": ctx.s("content"), "book_id": c["book_id"], "book_chapter_id": c["id"],
         "vtt_id": ctx.i("vtt_id"), "vtt_body": ctx.s("vtt_body"), "createtime": now_ts(), "updatetime": now_ts(),
         "album_id": a["album_id"]}
    ctx.user["notes"].insert(0, n)
    a["items"].insert(0, n["id"])
    a["items_meta"].insert(0, {"key": n["id"]})
    return None, "保存成功"

def find_note(ctx):
    return need(next((n for n in ctx.user["notes"] if n["id"] == ctx.i("note_id") or n["id"] == ctx.i("id")), None), "笔记不存在")

@route("shiwen/note_collect/editNote")
def edit_note(ctx):
    n = find_note(ctx)
    need(ctx.s("content"), "请输入笔记内容")
    if ctx.i("album_id") and ctx.i("album_id") != n["album_id"]:
        new = album_of(ctx.user, "note", ctx)
        for a in albums(ctx.user, "note"):
            a["items"] = [k for k in a["items"] if k != n["id"]]
            a["items_meta"] = [m for m in a["items_meta"] if m["key"] != n["id"]]
        new["items"].insert(0, n["id"])
        new["items_meta"].insert(0, {"key": n["id"]})
        n["album_id"] = new["album_id"]
    n.update(content=ctx.s("content"), vtt_body=ctx.s("vtt_body") or n["vtt_body"], updatetime=now_ts())
    return None, "修改成功"

@route("shiwen/note_collect/batchCancelCollectNote")
def delete_notes(ctx):
    ids = ctx.ids("note_ids", "ids", "note_id", "id")
    need(any(n["id"] in ids for n in ctx.user["notes"]), "笔记不存在")
    ctx.user["notes"] = [n for n in ctx.user["notes"] if n["id"] not in ids]
    for a in albums(ctx.user, "note"):   # a note saved outside any album (seeded) is deleted as well
        a["items"] = [k for k in a["items"] if k not in ids]
        a["items_meta"] = [m for m in a["items_meta"] if m["key"] not in ids]
    return None, "删除成功"

@route("shiwen/note_collect/getAlbumNoteList")
def note_list(ctx):
    rows = ctx.user["notes"]
    if ctx.i("album_id"):
        rows = [n for n in rows if n["album_id"] == ctx.i("album_id")]
    if ctx.s("search"):
        rows = [n for n in rows if ctx.s("search").lower() in (n["content"] + n["vtt_body"]).lower()]
    if ctx.i("book_chapter_id"):
        rows = [n for n in rows if n["book_chapter_id"] == ctx.i("book_chapter_id")]
    return {"list": page([note_bean(n) for n in rows], ctx)}, "ok"

# ---------------------------------------------------------------- follow-along (read aloud)

@route("shiwen/new_follow_along/saveUserVideoFollowLog")
def save_follow_log(ctx):
    c = chapter(ctx)
    need(ctx.s("radio_url"), "请先录音")
    rec = {"id": new_id(), "book_chapter_id": c["id"], "vtt_id": ctx.i("vtt_id"), "radio_url": ctx.s("radio_url"),
           "score": ctx.i("score"), "time": now_ts()}
    ctx.user["follow_logs"].append(rec)
    return {"id": rec["id"], "video_cat_id": c["book_id"], "video_cat_name": c["chapter_name"], "description": rec["radio_url"]}, "保存成功"

def add_work(ctx, style):
    c = chapter(ctx)
    ids = ctx.ids("ids")
    logs = [l for l in ctx.user["follow_logs"] if l["id"] in ids and l["book_chapter_id"] == c["id"]]
    deny(len(logs) < 4 and len(logs) < len(c["vtt"]), "请至少跟读四句")
    wid = new_id()
    S["works"][wid] = {"id": wid, "user_id": ctx.user["id"], "book_chapter_id": c["id"], "style": style, "status": 0,
                       "star_users": [], "file_url": "/follow/%d.%s" % (wid, "mp4" if style == 1 else "mp3"),
                       "createtime": now_ts(), "sentence_ids": [l["vtt_id"] for l in logs]}
    return None, "作品已生成"

route("shiwen/new_follow_along/addMp3")(lambda ctx: add_work(ctx, 0))      # audio work (the app's style 0, 跟读)
route("shiwen/new_follow_along/addMp4")(lambda ctx: add_work(ctx, 1))      # video work (the app's style 1, 配音)

def my_work(ctx):
    w = S["works"].get(ctx.i("follow_along_id"))
    deny(not w or w["user_id"] != ctx.user["id"], "作品不存在")
    return w

@route("shiwen/new_follow_along/getMyWorksList")
def my_works(ctx):
    rows = [w for w in S["works"].values() if w["user_id"] == ctx.user["id"]]
    if "status" in ctx.p and ctx.s("status") != "" and ctx.i("status") >= 0:
        rows = [w for w in rows if w["status"] == ctx.i("status")]
    if ctx.s("style") and ctx.i("style") >= 0:
        rows = [w for w in rows if w["style"] == ctx.i("style")]
    rows.sort(key=lambda w: -w["createtime"])
    return page([work_bean(w, ctx.user) for w in rows], ctx, 20), "ok"

@route("shiwen/new_follow_along/getFollowAlongRes", auth="opt")
def follow_res(ctx):
    w = S["works"].get(ctx.i("follow_along_id"))
    deny(not w or (w["status"] != 1 and (not ctx.user or w["user_id"] != ctx.user["id"])), "作品不存在")
    return work_bean(w, ctx.user), "ok"

@route("shiwen/new_follow_along/delFollowAlong")
def del_works(ctx):
    ids = ctx.ids("follow_along_ids", "follow_along_id")
    mine = need([i for i in ids if i in S["works"] and S["works"][i]["user_id"] == ctx.user["id"]], "请选择要删除的作品")
    for i in mine:
        S["works"].pop(i)
    return None, "删除成功"

@route("shiwen/new_follow_along/publicFollow")
def publish_work(ctx):
    w = my_work(ctx)
    deny(w["status"] == 1, "作品已发布")
    w["status"] = 1
    return None, "发布成功"

@route("shiwen/new_follow_along/star")
def star_work(ctx):
    w = need(S["works"].get(ctx.i("follow_along_id")), "作品不存在")
    uid = ctx.user["id"]
    if uid in w["star_users"]:
        w["star_users"].remove(uid)
        return None, "已取消点赞"
    w["star_users"].append(uid)
    return None, "点赞成功"

def ranked_works(style, chapter_id=0):
    """Published works ranked by likes: style 1 = this week, 2 = this month, else all time."""
    t = today()
    since = {1: t - datetime.timedelta(days=t.weekday()), 2: t.replace(day=1)}.get(style)
    rows = [w for w in S["works"].values() if w["status"] == 1 and (not chapter_id or w["book_chapter_id"] == chapter_id)
            and (since is None or datetime.date.fromtimestamp(w["createtime"]) >= since)]
    return sorted(rows, key=lambda w: (-len(w["star_users"]), -w["createtime"]))

@route("shiwen/new_follow_along/getOtherList", auth="opt")
def other_works(ctx):
    rows = ranked_works(ctx.i("style"), ctx.i("book_chapter_id"))
    mine = next((w for w in rows if ctx.user and w["user_id"] == ctx.user["id"]), None)
    my_res = None
    if mine:
        b = work_bean(mine, ctx.user)
        my_res = dict(b, user_nickname=ctx.user["nickname"], avatar=ctx.user["avatar"], vtt_json=b["vtt_json_arr"])
    items = [{"id": w["id"], "book_id": work_bean(w)["book_id"], "book_chapter_id": w["book_chapter_id"],
              "is_collect": 1 if in_album(ctx.user, "follow_along", w["id"]) else 0,
              "is_star": 1 if ctx.user and ctx.user["id"] in w["star_users"] else 0, "star_num": len(w["star_users"]),
              "file_url": w["file_url"], "status": str(w["status"]), "user_res": classmate_user(w["user_id"])} for w in rows]
    return {"my_follow_along_res": my_res, "list": page(items, ctx, 20)}, "ok"

@route("shiwen/new_follow_along/getClassmateWorks", auth="opt")
def classmate_works(ctx):
    w = S["works"].get(ctx.i("follow_along_id"))
    deny(not w or w["status"] != 1, "作品不存在")
    others = [x for x in S["works"].values() if x["status"] == 1 and x["id"] != w["id"] and
              (x["user_id"] == w["user_id"] if ctx.i("style") == 0 else x["book_chapter_id"] == w["book_chapter_id"])]
    pg = page(others, ctx, 3)
    return {"user_res": classmate_user(w["user_id"]), "now_follow_along_res": work_bean(w, ctx.user),
            "list": [work_bean(x, ctx.user) for x in pg["list"]]}, "ok"

# ---------------------------------------------------------------- words

@route("shiwen/new_words/getOneCatList", auth="opt")
def word_one_cats(ctx):
    return [classify_bean(c, 1) for c in S["word_cats"]["one"]], "ok"

@route("shiwen/new_words/getTwoCatList", auth="opt")
def word_two_cats(ctx):
    return [classify_bean(c, 2) for c in S["word_cats"]["two"] if c["one_cat_id"] == ctx.i("one_cat_id")], "ok"

@route("shiwen/new_words/getThreeCatList", auth="opt")
def word_three_cats(ctx):
    return [classify_bean(c, 3) for c in S["word_cats"]["three"] if c["two_cat_id"] == ctx.i("two_cat_id")], "ok"

@route("shiwen/new_words/getFourCatList", auth="opt")
def word_four_cats(ctx):
    need(any(t["id"] == ctx.i("three_cat_id") for t in S["word_cats"]["three"]), "教材不存在")
    return [classify_bean(c, 4) for c in S["word_cats"]["four"] if c["three_cat_id"] == ctx.i("three_cat_id")], "ok"

@route("shiwen/new_words/getCatWords")
def cat_words(ctx):
    four = need(next((f for f in S["word_cats"]["four"] if f["id"] == ctx.i("four_cat_id")), None), "单元不存在")
    return words_list(four["word_ids"], ctx.user, ctx), "ok"

@route("shiwen/new_words/getBookList", auth="opt")
def word_books(ctx):
    rows = [classify_bean(c, 3) for c in S["word_cats"]["three"]]
    if ctx.i("one_cat_id"):
        rows = [b for b in rows if b["one_cat_id"] == ctx.i("one_cat_id")]
    if ctx.s("search"):
        rows = [b for b in rows if ctx.s("search").lower() in (b["cat_name"] + b["two_cat_name"] + b["one_cat_name"]).lower()]
    return page(rows, ctx), "ok"

def word_book(three_id):
    return need(next((t for t in S["word_cats"]["three"] if t["id"] == three_id), None), "教材不存在")

@route("shiwen/new_words/getBookDetail")
def word_book_detail(ctx):
    t = word_book(ctx.i("book_id") or ctx.i("three_cat_id"))
    ids = book_word_ids(t["id"])
    done = sum(1 for i in ids if str(i) in ctx.user["word_logs"])
    return {"all_num": len(ids), "study_num": done, "not_study_num": len(ids) - done, "book_res": classify_bean(t, 3)}, "ok"

@route("shiwen/new_words/getStudyBookLog")
def study_book_log(ctx):
    logs = sorted(ctx.user["word_logs"].values(), key=lambda l: -l["time"])
    book = next((l["three_cat_id"] for l in logs if l.get("three_cat_id")), 0)
    # No studied book yet: an empty id (the app then keeps "请先选择教材" and loads no book detail).
    return (str(book) if book else ""), "ok"

@route("shiwen/new_words/bookCollect")
def book_collect(ctx):
    t = word_book(ctx.i("three_cat_id"))
    lst = ctx.user["book_collect"]
    if t["id"] in lst:
        lst.remove(t["id"])
        msg = "已取消收藏"
    else:
        lst.insert(0, t["id"])
        msg = "收藏成功"
    return [classify_bean(word_book(i), 3) for i in lst], msg

@route("shiwen/new_words/getBookCollectList")
def book_collect_list(ctx):
    rows = []
    for i in ctx.user["book_collect"]:
        t = word_book(i)
        rows.append({"id": t["id"], "book_name": t["cat_name"], "image": t.get("image", ""), "book_res": classify_bean(t, 3),
                     "all_num": len(book_word_ids(t["id"])), "three_cat_id": t["id"]})
    return page(rows, ctx), "ok"

def word(ctx):
    return need(S["word_by_id"].get(ctx.i("new_words_id") or ctx.i("id")), "单词不存在")

@route("shiwen/new_words/getWords", auth="opt")
def get_word(ctx):
    return word_bean(word(ctx), ctx.user), "ok"

@route("shiwen/new_words/getTextbookReadWords", auth="opt")
def lookup_word(ctx):
    text = re.sub(r"[^A-Za-z'\-]", "", ctx.s("en_words") or ctx.s("words")).lower()
    w = need(next((w for w in S["words"] if w["words"].lower() == text), None), "未找到该单词")
    return word_bean(w, ctx.user), "ok"

@route("shiwen/new_words/searchWords", auth="opt")
def search_words(ctx):
    q = need(ctx.s("words").lower(), "请输入关键字")
    rows = [w for w in S["words"] if q in w["words"].lower() or q in w["zh"]]
    rows.sort(key=lambda w: (not w["words"].lower().startswith(q), w["words"]))
    return page([word_bean(w, ctx.user) for w in rows], ctx, 20), "ok"

@route("shiwen/new_words/addWordsStudyLog")
def add_word_log(ctx):
    w = word(ctx)
    st = ctx.i("status", -1)
    deny(st not in (0, 1, 2), "状态不正确")
    three = ctx.i("three_cat_id") or word_cat_path(w["id"])[1]
    ctx.user["word_logs"][str(w["id"])] = {"status": st, "time": now_ts(), "day": dstr(today()), "three_cat_id": three}
    ctx.user["word_log_calls"] = ctx.user.get("word_log_calls", 0) + 1   # read by tests through /_test/user
    return None, "已标记"

@route("shiwen/new_words/delWordsStudyLog")
def del_word_logs(ctx):
    ids = [str(i) for i in ctx.ids("ids")]
    need(any(i in ctx.user["word_logs"] for i in ids), "请选择要删除的单词")
    for i in ids:
        ctx.user["word_logs"].pop(i, None)
    return None, "删除成功"

@route("shiwen/new_words/getDayList")
def word_days(ctx):
    return sorted({l["day"] for l in ctx.user["word_logs"].values()}, reverse=True), "ok"

@route("shiwen/new_words/getReviewWordsList")
def review_words(ctx):
    day = ctx.s("day")[:10]
    ids = [int(k) for k, l in sorted(ctx.user["word_logs"].items(), key=lambda kv: -kv[1]["time"]) if not day or l["day"] == day]
    return words_list(ids, ctx.user, ctx), "ok"

# ---- words (helper wordstudy): the words H5 module's sign-in (WordsFragment, showModel 1)
@route("words/user/shiWenLogin", auth="none")
def words_h5_login(ctx):
    """mobile + password = md5(md5(salt) + mobile), the app's signature: the user's token for the words H5 page."""
    u = need(user_by("mobile", ctx.s("mobile")), "账号不存在")
    salt = hashlib.md5(b"PLACEHOLDER_SALT").hexdigest()
    deny(ctx.s("password") != hashlib.md5((salt + ctx.s("mobile")).encode()).hexdigest(), "签名错误")
    return {"token": "words-" + hashlib.md5(("words%d" % u["id"]).encode()).hexdigest()[:16]}, "ok"

def ipa_video(path):
    """video/ipa/<symbol as UTF-8 hex>/index.m3u8: the pronunciation video of an IPA symbol, one second a letter of it."""
    m = re.match(r"video/ipa/([0-9a-f]+)/index\.m3u8$", path)
    try:
        symbol = bytes.fromhex(m.group(1)).decode() if m else ""
    except ValueError:
        symbol = ""
    if not symbol:
        return 404, b"not found", "text/plain"
    lines = ["#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:1", "#EXT-X-MEDIA-SEQUENCE:0"]
    for n in range(len(symbol) + 1):
        lines += ["#EXTINF:1.000,", "seg%d.ts" % n]
    lines.append("#EXT-X-ENDLIST")
    return 200, ("\n".join(lines) + "\n").encode(), "application/vnd.apple.mpegurl"

# ---- words (helper wordstudy): test-only setup of a user's collected and studied words
@route("_test/words", auth="none")
def t_words(ctx):
    """collect=9001,9002 puts words in the default word album; study=9001:2,9003:0 marks them as studied today;
    modules=2:1,3:0 switches word modules (getWordsSwitch) on or off (no user needed)."""
    for pair in (x for x in ctx.s("modules").split(",") if x):
        mid, on = (int(v) for v in pair.split(":"))
        need(next((m for m in S["words_switch"] if m["id"] == mid), None), "no such module")["switchState"] = on
    if not ctx.s("phone"):
        return S["words_switch"], "ok"
    u = test_user(ctx)
    for i in ctx.ids("collect"):
        w = need(S["word_by_id"].get(i), "单词不存在")
        if w["id"] not in albums(u, "words")[0]["items"]:
            albums(u, "words")[0]["items"].insert(0, w["id"])
            albums(u, "words")[0]["items_meta"].insert(0, {"key": w["id"]})
    for n, pair in enumerate(x for x in ctx.s("study").split(",") if x):
        i, st = (int(v) for v in pair.split(":"))
        u["word_logs"][str(need(S["word_by_id"].get(i), "单词不存在")["id"])] = {
            "status": st, "time": now_ts() - n, "day": dstr(today()), "three_cat_id": word_cat_path(i)[1]}
    return None, "ok"

# ---------------------------------------------------------------- points, sign-in, tasks, invite, addresses, share material

def add_points(u, n, remark):
    u["points"] = u.get("points", 0) + n
    # as the app shows it: type 1 a deduction, any other a gain; the amount without its sign
    u["points_log"].insert(0, {"id": new_id(), "type": 1 if n < 0 else 2, "points": abs(n), "remark": remark, "createtime": now_ts()})

@route("shiwen/sign/calendar")
def sign_calendar(ctx):
    u, t = ctx.user, today()
    start = t - datetime.timedelta(days=t.weekday())
    streak, d = 0, t if dstr(t) in u["sign_days"] else t - datetime.timedelta(days=1)
    while dstr(d) in u["sign_days"]:
        streak, d = streak + 1, d - datetime.timedelta(days=1)
    rewards = S["sign_rewards"]
    cal = []
    for i in range(7):
        d = start + datetime.timedelta(days=i)
        r = rewards[min(i, len(rewards) - 1)]
        cal.append({"date": dstr(d), "day_num": i + 1, "is_signed": 1 if dstr(d) in u["sign_days"] else 0, "is_today": 1 if d == t else 0,
                    "points": r, "reward_points": r})
    signed_week = [c for c in cal if c["is_signed"]]
    today_reward = rewards[min(streak if dstr(t) not in u["sign_days"] else streak - 1, len(rewards) - 1)]
    return {"calendar": cal, "continuous_days": streak, "today": dstr(t), "today_reward": today_reward,
            "today_signed": 1 if dstr(t) in u["sign_days"] else 0, "total_points": u.get("points", 0),
            "week_start": dstr(start), "week_end": dstr(start + datetime.timedelta(days=6)),
            "week_points": sum(c["points"] for c in signed_week), "week_signed_days": len(signed_week)}, "ok"

@route("shiwen/sign/doSign")
def do_sign(ctx):
    u, t = ctx.user, dstr(today())
    deny(t in u["sign_days"], "今天已经签到过了")
    reward = sign_calendar(ctx)[0]["today_reward"]
    u["sign_days"].append(t)
    add_points(u, reward, "每日签到")
    return None, "签到成功，获得%d积分" % reward

@route("shiwen/share_task/getTaskList")
def task_list(ctx):
    done = {d.split("@")[0] for d in ctx.user["tasks_done"] if d.endswith("@" + dstr(today()))}
    return [dict(t, status=1, task_status=1 if str(t["id"]) in done else 0, need_audit=0, type_text="", style_text="",
                 need_audit_text="") for t in S["share_tasks"]], "ok"

@route("shiwen/share_task/completeTask")
def complete_task(ctx):
    t = need(next((t for t in S["share_tasks"] if t["style"] == ctx.i("style")), None), "任务不存在")
    key = "%d@%s" % (t["id"], dstr(today()))
    deny(key in ctx.user["tasks_done"], "今日任务已完成")
    ctx.user["tasks_done"].append(key)
    add_points(ctx.user, int(t["points"]), t["title"])
    return None, "任务完成，获得%s积分" % t["points"]

def goods_bean(g, u):
    used = sum(o["num"] for o in u["goods_orders"] if o["goods_id"] == g["id"]) if u else 0
    return dict(g, images=g["image"], image_full_url=g["image"], exchange_num=sum(
        o["num"] for x in S["users"].values() for o in x["goods_orders"] if o["goods_id"] == g["id"]), userExchanged=used)

@route("shiwen/points/index")
def points_index(ctx):
    return {"goodsList": page([goods_bean(g, ctx.user) for g in S["points_goods"]], ctx), "myPoints": ctx.user.get("points", 0)}, "ok"

@route("shiwen/points/detail")
def points_goods(ctx):
    g = need(next((g for g in S["points_goods"] if g["id"] == ctx.i("id")), None), "商品不存在")
    return goods_bean(g, ctx.user), "ok"

@route("shiwen/points/exchange")
def points_exchange(ctx):
    u = ctx.user
    g = next((g for g in S["points_goods"] if g["id"] == ctx.i("goods_id")), None)
    num = ctx.i("num", 1)
    need(g, "商品不存在")
    addr = need(next((a for a in u["addresses"] if a["id"] == ctx.i("address_id")), None), "请选择收货地址")
    deny(num < 1, "兑换数量不正确")
    deny(goods_bean(g, u)["userExchanged"] + num > g["limit_num"], "已达兑换上限")
    deny(g["stock"] < num, "库存不足")
    deny(u.get("points", 0) < g["points"] * num, "积分不足")
    g["stock"] -= num
    add_points(u, -g["points"] * num, "兑换 " + g["title"])
    u["goods_orders"].insert(0, {"id": new_id(), "goods_id": g["id"], "num": num, "points": g["points"] * num, "status": 0,
                                 "ship_time": 0, "order_no": "P%d" % now_ts(), "goods_title": g["title"], "goods_image": g["image"],
                                 "address_info": "%s %s %s %s" % (addr["name"], addr["mobile"], addr["region"], addr["detail"]),
                                 "express_no": "", "express_company": "", "createtime": now_ts()})
    return None, "兑换成功"

@route("shiwen/points/getOrderList")
def points_orders(ctx):
    return page(ctx.user["goods_orders"], ctx), "ok"

@route("shiwen/points/confirmReceive")
def points_confirm(ctx):
    o = need(next((o for o in ctx.user["goods_orders"] if o["id"] == ctx.i("id")), None), "订单不存在")
    deny(o["status"] != 1, "订单未发货" if o["status"] == 0 else "订单已收货")
    o["status"] = 2
    return None, "已确认收货"

@route("shiwen/points/pointsLog")
def points_log(ctx):
    return {"myPoints": ctx.user.get("points", 0), "list": page(ctx.user["points_log"], ctx)}, "ok"

ADDRESS_FIELDS = ("name", "mobile", "region", "detail")

def address_from(ctx):
    for k in ADDRESS_FIELDS:
        need(ctx.s(k), {"name": "请输入收货人", "mobile": "请输入手机号", "region": "请选择地区", "detail": "请输入详细地址"}[k])
    need(MOBILE_RE.match(ctx.s("mobile")), "请输入正确的手机号")
    return {k: ctx.s(k) for k in ADDRESS_FIELDS}

@route("shiwen/address/index")
def address_list(ctx):
    return page(ctx.user["addresses"], ctx, 50)["list"], "ok"

def my_address(ctx):
    return need(next((a for a in ctx.user["addresses"] if a["id"] == ctx.i("id")), None), "地址不存在")

@route("shiwen/address/detail")
def address_detail(ctx):
    return my_address(ctx), "ok"

@route("shiwen/address/add")
def address_add(ctx):
    ctx.user["addresses"].insert(0, dict(address_from(ctx), id=new_id()))
    return None, "添加成功"

@route("shiwen/address/edit")
def address_edit(ctx):
    my_address(ctx).update(address_from(ctx))
    return None, "修改成功"

def invitees(u):
    return [x for x in S["users"].values() if x.get("invited_by") == u["id"]]

@route("shiwen/invite/index")
def invite_index(ctx):
    n = len(invitees(ctx.user))
    return {"commission": 0.0, "commission_total": 0.0, "withdraw_total": 0.0, "direct_num": n, "direct_commission": 0.0,
            "indirect_num": 0, "indirect_commission": 0.0, "mini_qr": "", "invite_rate_text": S["invite"]["rate_text"],
            "invite_image": file_url(S["settings"].get("share_index_image", "")), "invite_image_heng": ""}, "ok"

@route("shiwen/invite/list")
def invite_list(ctx):
    rows = [{"id": x["id"], "from_user_nickname": x["nickname"], "from_user_avatar_url": x.get("avatar", ""), "goods_name": "",
             "order_amount": "0.00", "rate": 0.0, "commission": "0.00", "level": 1, "createtime_text": tstr(x["createtime"])}
            for x in invitees(ctx.user)]
    if ctx.i("level") > 1:
        rows = []
    return page(rows, ctx), "ok"

@route("shiwen/invite/inviteView")
def invite_view(ctx):
    inv = S["invite"]
    return {"directNum": len(invitees(ctx.user)), "all_points": sum(l["points"] for l in ctx.user["points_log"] if l["type"] != 1),
            "text1": inv["text1"], "text2": inv["text2"], "text3": inv["text3"], "active_text": inv["active_text"],
            "rand_text": [{"text": t} for t in inv["rand_text"]]}, "ok"

def invite_steps(u):
    n = len(invitees(u))
    return [{"id": i + 1, "invite_user_num": need, "points": pts,
             "receive_status": 2 if str(i + 1) in u["claimed"] else (1 if n >= need else 0)}
            for i, (need, pts) in enumerate(S["invite"]["steps"])]

@route("shiwen/invite/getInviteUserPointsList")
def invite_points(ctx):
    return {"invite_user_num": len(invitees(ctx.user)), "list": invite_steps(ctx.user)}, "ok"

@route("shiwen/invite/receiveInviteUserPoints")
def invite_receive(ctx):
    step = next((s for s in invite_steps(ctx.user) if s["id"] == ctx.i("id")), None)
    deny(not step or step["receive_status"] == 0, "未达到领取条件")
    deny(step["receive_status"] == 2, "已领取")
    ctx.user["claimed"][str(step["id"])] = now_ts()
    add_points(ctx.user, int(step["points"]), "邀请奖励")
    return None, "领取成功"

@route("shiwen/material/index", auth="opt")
def friend_materials(ctx):
    # images_url: the full addresses the app downloads the pictures from (served by material_picture)
    rows = [dict(m, images_url=[file_url(x) for x in m["images"].split(",") if x]) for m in S["materials"]
            if not ctx.i("type") or m["type"] == ctx.i("type")]
    return page(rows, ctx), "ok"

@route("shiwen/friends_poster/index", auth="opt")
def friend_posters(ctx):
    return page([dict(p, image_url=file_url(p["image_url"])) for p in S["posters"]
                 if not ctx.i("type") or p["type"] == ctx.i("type")], ctx), "ok"

# ---- material pictures (helper minesub): a small picture for each material / poster image path
def material_picture(path):
    """static/material|poster/<name>.png and the invite poster static/share.png: a 60x80 PNG in a colour taken from the name."""
    if not re.fullmatch(r"static/((material|poster)/[\w-]+|share)\.png", path):
        return 404, b"not found", "text/plain"
    import struct, zlib
    r, g, b = hashlib.md5(path.encode()).digest()[:3]
    w, h = 60, 80
    raw = b"".join(b"\x00" + bytes((r, g, b)) * w for _ in range(h))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    png = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
           + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))
    return 200, png, "image/png"

# ---------------------------------------------------------------- payment: orders are made, never paid here

def pay(ctx, kind):
    oid = need(ctx.s("order_id"), "缺少订单ID")
    deny(ctx.s("sign") != hashlib.md5((hashlib.md5(SIGN_SALT.encode()).hexdigest() + oid).encode()).hexdigest(), "签名错误")
    ptype = ctx.s("pay_type")
    deny(ptype not in ("wx", "ali"), "不支持的支付方式")
    sn = "%s%d%04d" % (kind.upper()[:1], now_ts(), new_id() % 10000)
    S["orders"][sn] = {"order_id": oid, "kind": kind, "user_id": ctx.user["id"], "pay_type": ptype, "paid": False}
    if ptype == "wx":
        resp = {"appid": "YOUR_WECHAT_APP_ID", "partnerid": "0000000000", "prepayid": "stub_" + sn,
                "noncestr": "%016x" % random.getrandbits(64), "timestamp": str(now_ts()), "sign": "UNSIGNED_STUB"}
    else:
        resp = "app_id=STUB&biz_content=%7B%22out_trade_no%22%3A%22" + sn + "%22%7D&sign=UNSIGNED_STUB"
    S["orders"][sn]["response"] = resp   # what the app got to pay with (read back by /_test/orders)
    return {"user_mobile": ctx.user["mobile"], "order_sn": sn, "url": "", "response": resp}, "订单已创建"

route("shiwen/goods/pay")(lambda ctx: pay(ctx, "shop"))
route("shiwen/live/pay")(lambda ctx: pay(ctx, "live"))

# ---------------------------------------------------------------- test-only controls (the app never calls these)

def test_user(ctx):
    return need(user_by("mobile", ctx.s("phone")) or user_by("email", ctx.s("email")) or S["users"].get(ctx.i("user_id")), "no such user")

@route("_test/vip", auth="none")
def t_vip(ctx):
    """phone=...&days=N (0 = not VIP)."""
    u = test_user(ctx)
    u["vip_until"] = now_ts() + 86400 * ctx.i("days", 30) if ctx.i("days", 30) > 0 else 0
    return vip_bean(u), "ok"

@route("_test/exchange-code", auth="none")
def t_exchange(ctx):
    ctx.need("code")
    S["exchange_codes"][ctx.s("code")] = {"days": ctx.i("days", 365), "used_by": None}
    return {"code": ctx.s("code"), "days": ctx.i("days", 365)}, "ok"

@route("_test/expire-token", auth="none")
def t_expire(ctx):
    """token=... or phone=... (all tokens of that user)."""
    if ctx.s("token"):
        gone = [ctx.s("token")] if ctx.s("token") in S["tokens"] else []
    else:
        uid = test_user(ctx)["id"]
        gone = [t for t, v in S["tokens"].items() if v["user_id"] == uid]
    for t in gone:
        S["tokens"].pop(t)
    return {"expired": len(gone)}, "ok"

@route("_test/last-code", auth="none")
def t_last_code(ctx):
    to = ctx.s("to")
    code = S["last_code"].get(to) or S["last_code"].get(to.lower())
    need(code, "no code sent to " + to)
    return {"to": to, "code": code}, "ok"

@route("_test/version", auth="none")
def t_version(ctx):
    """newversion=...&status=0|1&enforce=0|1"""
    v = S["app_version"]
    for k in ("newversion", "downloadurl", "content"):
        if ctx.s(k):
            v[k] = ctx.s(k)
    for k in ("status", "enforce"):
        if ctx.s(k):
            v[k] = ctx.i(k)
    return v, "ok"

@route("_test/suggest-styles", auth="none")
def t_suggest_styles(ctx):
    """names=a,b,... : the feedback types (shiwen/user/getSuggestStyle); empty = none."""
    S["suggest_styles"] = [{"id": i + 1, "name": n} for i, n in enumerate(x for x in ctx.s("names").split(",") if x)]
    return S["suggest_styles"], "ok"

@route("_test/setting", auth="none")
def t_setting(ctx):
    """key=...&value=... in the app settings (admin_set/getSet), e.g. login_max_num."""
    ctx.need("key")
    S["settings"][ctx.s("key")] = ctx.s("value")
    return {ctx.s("key"): ctx.s("value")}, "ok"

@route("_test/banner", auth="none")
def t_banner(ctx):
    """kind=home|words&style=1&banner_image=...&banner_image_url=...&banner_image_url_style=1"""
    S["banners"].setdefault(ctx.s("kind", "home"), {})[ctx.s("style", "1")] = {
        "banner_image": ctx.s("banner_image"), "banner_image_url": ctx.s("banner_image_url"),
        "banner_image_url_style": ctx.i("banner_image_url_style")}
    return banner(ctx.s("kind", "home"), ctx.s("style", "1")), "ok"

@route("_test/points", auth="none")
def t_points(ctx):
    u = test_user(ctx)
    add_points(u, ctx.i("points"), "test")
    return {"points": u["points"]}, "ok"

# ---- addresses (helper minesub)
@route("_test/address", auth="none")
def t_address(ctx):
    """phone=...&name=...&mobile=...&region=...&detail=... : a shipping address the user saved earlier."""
    a = dict(address_from(ctx), id=new_id())
    test_user(ctx)["addresses"].insert(0, a)
    return a, "ok"

@route("_test/ship", auth="none")
def t_ship(ctx):
    """phone=... : the user's points-mall orders waiting for shipping are shipped (status 1)."""
    for o in test_user(ctx)["goods_orders"]:
        if o["status"] == 0:
            o.update(status=1, ship_time=now_ts(), express_company="顺丰", express_no="SF%d" % o["id"])
    return None, "ok"

@route("_test/user", auth="none")
def t_user(ctx):
    """The stored user (for assertions): phone=... or email=..."""
    u = test_user(ctx)
    out = {k: v for k, v in u.items() if k not in ("albums",)}
    out["albums"] = {k: [album_bean(a) for a in v] for k, v in u["albums"].items()}
    out["tokens"] = [t for t, v in S["tokens"].items() if v["user_id"] == u["id"]]
    return out, "ok"

@route("_test/chapter", auth="none")
def t_chapter(ctx):
    """(helper write) id=...&<field>=<value>...: sets a chapter's stored fields, e.g. video_out_url, pdf_h5_url."""
    c = need(S["chapter_by_id"].get(ctx.i("id")), "no chapter " + ctx.s("id"))
    for k, v in ctx.p.items():
        if k != "id":
            c[k] = int(v) if v.lstrip("-").isdigit() else v
    return {k: v for k, v in c.items() if k != "vtt"}, "ok"

# ---- shop and pay (helper shop)
@route("_test/orders", auth="none")
def t_orders(ctx):
    """The pay orders of phone=... as the pay requests made them (paid stays False)."""
    uid = test_user(ctx)["id"]
    return [dict(o, order_sn=sn) for sn, o in S["orders"].items() if o["user_id"] == uid], "ok"

@route("_test/reset", auth="none")
def t_reset(ctx):
    S.clear()
    S.update(load_state(ARGS.seed))
    return None, "ok"

# ---- follow-read works (helper speak)
def work_file(path):
    """follow/<work id>.mp3|mp4 of a stored work, as a stand-in HLS playlist (the player stand-in reads its length
    from it): one segment per read sentence, as long as the sentence, titled with its text."""
    w = next((w for w in S["works"].values() if w["file_url"].endswith("/" + path)), None)
    if not w:
        return 404, b"not found", "text/plain"
    c = S["chapter_by_id"].get(w["book_chapter_id"], {"chapter_name": "", "vtt": []})
    vtt = [v for v in c["vtt"] if not w.get("sentence_ids") or v["id"] in w["sentence_ids"]]
    lines = ["#EXTM3U", "# stand-in follow-read work %d: %s" % (w["id"], c["chapter_name"]), "#EXT-X-TARGETDURATION:10"]
    for v in vtt:
        lines += ["#EXTINF:%.3f,%s" % (max(1, ms(v["end_time"]) - ms(v["start_time"])) / 1000.0, v["text"]), "%d-%d.ts" % (w["id"], v["id"])]
    return 200, ("\n".join(lines + ["#EXT-X-ENDLIST", ""])).encode("utf-8"), "application/vnd.apple.mpegurl"

@route("_test/work", auth="none")
def t_work(ctx):
    """id=...&file_url=...&status=0|1 : where a stored work's file lies (e.g. this server's follow/<id>.mp3); published or not."""
    w = need(S["works"].get(ctx.i("id")), "no work " + ctx.s("id"))
    w["file_url"] = ctx.s("file_url") or w["file_url"]
    if ctx.s("status"):
        w["status"] = ctx.i("status")
    return dict(w), "ok"

@route("_test/works", auth="none")
def t_works(ctx):
    """The stored follow-read works of phone=... (for assertions)."""
    uid = test_user(ctx)["id"]
    return [w for w in S["works"].values() if w["user_id"] == uid], "ok"

# ---- AI chat endpoint stand-in (helper speak): the analysis page's streaming chat completions

AI_PATH = "api/v3/chat/completions"

def ai_chat(body, headers):
    """(status, SSE lines) for one chat request: model and key must be the ones the settings hand out
    (doubao_model; ali_k without its last two characters + ali_m without its first two); the answer
    goes through the sentence after the prompt's tip, each word with its meaning from the words seed."""
    try:
        req = json.loads(body.decode("utf-8") or "{}")
    except ValueError:
        req = {}
    st = S["settings"]
    key = (st.get("ali_k") or "")[:-2] + (st.get("ali_m") or "")[2:] if len(st.get("ali_k") or "") > 2 else ""
    auth = headers.get("authorization", "")
    err = None
    if not req.get("model") or req.get("model") != st.get("doubao_model"):
        err = (404, "InvalidEndpointOrModel.NotFound", "The model %s does not exist or you do not have access to it." % req.get("model"))
    elif not key or auth != "Bearer " + key:
        err = (401, "AuthenticationError", "The API key in the request is missing or invalid.")
    msgs = [m for m in req.get("messages") or [] if m.get("role") == "user"]
    if not err and not msgs:
        err = (400, "MissingParameter", "The request failed because it is missing one or multiple required parameters: messages")
    if err:
        return err[0], [json.dumps({"error": {"code": err[1], "message": err[2], "type": "BadRequest"}}, ensure_ascii=False)]
    prompt = str(msgs[-1].get("content") or "")
    tip = next((t for t in S["deepseek_tips"] if prompt.startswith(t["name"])), None)
    sentence = prompt[len(tip["name"]):].strip() if tip else prompt
    meanings = {w["words"].lower(): w["zh"] for w in S["words"]}
    parts = ["**%s**\n\n" % (tip["title"] if tip else "解析"), "原句：%s\n\n" % sentence]
    for word in re.findall(r"[A-Za-z][A-Za-z'-]*", sentence):
        parts.append("- %s：%s\n" % (word, meanings.get(word.lower(), "（词库未收录）")))
    cid = "chatcmpl-%d" % new_id()
    lines = [json.dumps({"id": cid, "object": "chat.completion.chunk", "model": req["model"],
                         "choices": [{"index": 0, "delta": {"role": "assistant", "content": p}}]}, ensure_ascii=False)
             for p in parts]
    return 200, ["data: " + l for l in lines] + ["data: [DONE]"]

# ---- media (helper listen): a chapter's video as an HLS playlist as long as its subtitles

def media_playlist(path):
    """video/<chapter id>/index.m3u8: one-second segments up to the end of the last sentence."""
    m = re.match(r"video/(\d+)/index\.m3u8$", path)
    c = S["chapter_by_id"].get(int(m.group(1))) if m else None
    if not c or c.get("m3u8_url", "").lstrip("/") != path:
        return 404, b"not found", "text/plain"
    total = max([ms(v["end_time"]) for v in c["vtt"]] + [1000]) / 1000.0
    lines = ["#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:1", "#EXT-X-MEDIA-SEQUENCE:0"]
    n = 0
    while total > 0:
        lines += ["#EXTINF:%.3f," % min(1.0, total), "seg%d.ts" % n]
        total -= 1.0
        n += 1
    lines.append("#EXT-X-ENDLIST")
    return 200, ("\n".join(lines) + "\n").encode(), "application/vnd.apple.mpegurl"

# ---- reading materials (helper write): the textbook / handout PDFs the reader downloads

BASE = {"url": ""}   # this server's address as the current request named it (its Host header)

def file_url(p):
    """A stored file's path as the full address the app downloads it from."""
    return BASE["url"] + p.lstrip("/") if p and p.startswith("/") else p

def pdf_file(path):
    """pdf/<chapter id>/<name>.pdf, when a chapter names it: a one-page PDF that reads the chapter's name."""
    c = next((c for c in S["chapters"] if "/" + path in (c.get("pdf_url"), c.get("materials_pdf"))), None)
    if not c:
        return 404, b"not found", "text/plain"
    text = ("%s - %s" % (c["chapter_name"], path.rsplit("/", 1)[-1])).replace("(", "").replace(")", "")
    stream = "BT /F1 18 Tf 40 760 Td (%s) Tj ET" % text
    objs = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length %d >>\nstream\n%s\nendstream" % (len(stream), stream),
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offs = "%PDF-1.4\n", []
    for n, o in enumerate(objs, 1):
        offs.append(len(out))
        out += "%d 0 obj\n%s\nendobj\n" % (n, o)
    xref = len(out)
    out += "xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1) + "".join("%010d 00000 n \n" % o for o in offs)
    out += "trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)
    return 200, out.encode("latin-1", "replace"), "application/pdf"

# ---------------------------------------------------------------- HTTP

def parse_multipart(body, ctype):
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    fields, files = {}, []
    if not m:
        return fields, files
    for part in body.split(b"--" + m.group(1).encode())[1:]:
        if part.startswith(b"--"):
            break
        head, _, data = part.partition(b"\r\n\r\n")
        data = data[:-2] if data.endswith(b"\r\n") else data
        head = head.decode("utf-8", "replace")
        name = re.search(r'name="([^"]*)"', head)
        fname = re.search(r'filename="([^"]*)"', head)
        pct = re.search(r"Content-Type:\s*([^\r\n]+)", head, re.I)
        if fname:
            files.append((fname.group(1), pct.group(1).strip() if pct else "application/octet-stream", data))
        elif name:
            fields[name.group(1)] = data.decode("utf-8", "replace")
    return fields, files

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "ShiwenStandIn/1.0"

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))

    def do_GET(self):
        self.handle_api()

    def do_POST(self):
        self.handle_api()

    def send(self, status, payload, ctype="application/json; charset=utf-8"):
        body = payload if isinstance(payload, bytes) else json.dumps(payload, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_api(self):
        url = urlparse(self.path)
        path = url.path.lstrip("/")
        if path.startswith("uploads/"):
            item = S["uploads"].get(path[len("uploads/"):])
            return self.send(200, item[1], item[0]) if item else self.send(404, b"not found", "text/plain")
        if path.startswith("follow/"):   # ---- follow-read works (helper speak): a work's file
            with LOCK:
                return self.send(*work_file(path))
        if path.startswith("pdf/"):   # ---- reading materials (helper write)
            with LOCK:
                return self.send(*pdf_file(path))
        if path.startswith("video/ipa/"):   # ---- words (helper wordstudy): IPA pronunciation videos
            return self.send(*ipa_video(path))
        if path.startswith("video/") and path.endswith(".m3u8"):   # ---- media (helper listen)
            return self.send(*media_playlist(path))
        # ---- version install (helper minesub): the offered version's package, as the update dialog downloads it
        if path.startswith("download/app-") and path.endswith(".apk"):
            ver = path[len("download/app-"):-len(".apk")]
            if ver != S["app_version"]["newversion"]:
                return self.send(404, b"not found", "text/plain")
            return self.send(200, b"PK\x03\x04 stand-in package of version " + ver.encode(), "application/vnd.android.package-archive")
        if path.startswith("static/"):   # ---- (helper minesub) the pictures material_picture draws; others 404
            return self.send(*material_picture(path))
        if path == AI_PATH:
            n = int(self.headers.get("Content-Length") or 0)
            with LOCK:
                status, lines = ai_chat(self.rfile.read(n) if n > 0 else b"", {k.lower(): v for k, v in self.headers.items()})
            return self.send(status, ("\n\n".join(lines) + "\n\n").encode("utf-8"),
                             "text/event-stream; charset=utf-8" if status == 200 else "application/json; charset=utf-8")
        i = path.find("shiwen/")
        key = path[i:] if i >= 0 else path
        params = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        files = []
        n = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(n) if n > 0 else b""
        ctype = self.headers.get("Content-Type", "")
        if body and "multipart/form-data" in ctype:
            f, files = parse_multipart(body, ctype)
            params.update(f)
        elif body:
            params.update({k: v[-1] for k, v in parse_qs(body.decode("utf-8", "replace"), keep_blank_values=True).items()})
        if key not in ROUTES:
            return self.send(404, {"code": 0, "msg": "接口不存在: " + key, "time": str(now_ts()), "data": None})
        fn, auth = ROUTES[key]
        ctx = Ctx(params, {k.lower(): v for k, v in self.headers.items()}, files)
        try:
            with LOCK:
                BASE["url"] = "http://%s/" % self.headers.get("Host", "")   # (helper write) for file_url
                if ctx.token and auth != "none":
                    t = S["tokens"].get(ctx.token)
                    if not t or t["user_id"] not in S["users"]:
                        raise Unauthorized()
                    ctx.user, ctx.device_id = S["users"][t["user_id"]], t["device_id"]
                elif auth == "user":
                    raise Unauthorized()
                data, msg = fn(ctx)
            out = {"code": 1, "msg": msg, "time": str(now_ts()), "data": data}
        except Unauthorized:
            return self.send(401, {"code": 401, "msg": "请登录后操作", "time": str(now_ts()), "data": None})
        except ApiError as e:
            out = {"code": e.code, "msg": e.msg, "time": str(now_ts()), "data": e.data}
        except Exception as e:   # a bug here must not look like a success
            import traceback
            traceback.print_exc()
            out = {"code": 0, "msg": "服务器错误: %s" % e, "time": str(now_ts()), "data": None}
        self.send(200, out)

def main():
    global ARGS
    ap = argparse.ArgumentParser(description="Stand-in for the app's backend")
    ap.add_argument("--port", type=int, default=0)
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--seed", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"))
    ARGS = ap.parse_args()
    S.update(load_state(ARGS.seed))
    srv = ThreadingHTTPServer((ARGS.host, ARGS.port), Handler)
    srv.daemon_threads = True
    print("LISTENING http://%s:%d/" % (ARGS.host, srv.server_address[1]), flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass

if __name__ == "__main__":
    main()
