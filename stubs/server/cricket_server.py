#!/usr/bin/env python3
"""Stand-in for the app's back end, the cricket data and news/video server.

Answers every request the app builds from Services/BaseUrls.java, in the reply shapes that
CustomClasses/ParseJSONObject.java and the screens read, from the JSON files in data/ (matches,
series, teams, players, rankings, news, videos, home). Unknown paths and ids answer 404.

    python3 stubs/server/cricket_server.py --port N

Binds 127.0.0.1; port 0 picks a free port. The first line on stdout is the port. Python 3
standard library only. In the data files "{base}" stands for this server's address (images
under /media/ answer 404), "{day+N}" for the UTC date N days from today and "{year}" for this
year, so that live, recent and upcoming matches keep their place in time.
"""
import argparse
import json
import re
import sys
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlsplit

DATA_DIR = Path(__file__).resolve().parent / "data"
PAGE_SIZE = 6
MATCH_STATUS = {"upcoming": 1, "recent": 2, "live": 3}
RUN_TYPES = ["Dots", "Singles", "Doubles", "Threes", "Fours", "Sixes"]
# Series stat type (without its batting_/bowling_/team_ prefix and _innings suffix) -> the row
# key it ranks by. Types in LOWEST_FIRST rank the smallest value first.
STAT_KEYS = {
    "most_runs": "runs", "highest_strikerate": "strike", "highest_average": "average",
    "most_run100": "run100", "most_run50": "run50", "most_run6": "run6", "most_run4": "run4",
    "top_wicket_takers": "wickets", "best_economy_rates": "econ", "best_bowling_figures": "wickets",
    "best_strike_rates": "strike", "best_averages": "average", "most_runs_conceded": "runs",
    "four_wickets": "wicket4i", "five_wickets": "wicket5i", "maidens": "maidens",
    "total_runs": "runs", "total_run100": "run100", "total_run50": "run50", "total_wickets": "wickets",
}
LOWEST_FIRST = {"best_economy_rates", "best_strike_rates", "best_averages"}


def load(base):
    today = datetime.now(timezone.utc).date()
    data = {}
    for path in DATA_DIR.glob("*.json"):
        text = path.read_text(encoding="utf-8").replace("{base}", base).replace("{year}", str(today.year))
        text = re.sub(r"\{day([+-]\d+)\}", lambda m: (today + timedelta(days=int(m.group(1)))).isoformat(), text)
        data[path.stem] = json.loads(text)
    return data


def without(item, *keys):
    return {k: v for k, v in item.items() if k not in keys}


class Cricket:
    """Builds each reply from the data; a method returns None for an unknown id."""

    def __init__(self, data, base):
        self.base = base
        self.teams = {t["tid"]: t for t in data["teams"]}
        self.players = {p["pid"]: p for p in data["players"]}
        self.series = {s["cid"]: s for s in data["series"]}
        self.matches = {m["match_id"]: m for m in data["matches"]}
        self.rankings, self.news, self.videos, self.home = data["rankings"], data["news"], data["videos"], data["home"]

    # ---- matches
    def team(self, tid, **extra):
        t = self.teams[tid]
        return dict({"team_id": tid, "name": t["title"], "short_name": t["abbr"], "logo_url": t["logo_url"]}, **extra)

    def match_item(self, m):
        s = self.series[m["cid"]]
        item = without(m, "cid", "innings", "live")
        item["competition"] = {"cid": s["cid"], "title": s["title"], "abbr": s["abbr"], "category": s["category"], "status": s["status"]}
        for side in ("teama", "teamb"):
            item[side] = self.team(m[side]["team_id"], scores_full=m[side]["scores_full"])
        return item

    def items(self, matches):
        return {"response": {"items": [self.match_item(m) for m in matches]}}

    def matches_by_status(self, query):
        status = MATCH_STATUS.get(query.get("status"))
        return None if status is None else self.items(m for m in self.matches.values() if m["status"] == status)

    def squads(self, mid):
        m = self.matches.get(mid)
        if m is None:
            return None
        reply = {"match_id": mid, "teams": []}
        for side in ("teama", "teamb"):
            t = self.teams[m[side]["team_id"]]
            reply["teams"].append({"tid": t["tid"], "title": t["title"], "abbr": t["abbr"], "logo_url": t["logo_url"]})
            reply[side] = {"team_id": t["tid"], "squads": [
                {"player_id": str(p["pid"]), "name": p["title"], "role": p["playing_role"],
                 "role_str": "(WK)" if p["playing_role"] == "wk" else "", "playing11": True}
                for p in self.players.values() if t["tid"] in p["teams"]]}
        return {"response": reply}

    def live(self, mid):
        m = self.matches.get(mid)
        if m is None:
            return None
        reply = {"match_id": mid, "status_str": m["status_str"], "status_note": m["status_note"], "team_batting": ""}
        if m.get("innings"):
            inning, live = m["innings"][-1], m["live"]
            reply.update({
                "team_batting": self.teams[inning["team_id"]]["title"],
                "live_score": {"runrate": live["runrate"], "required_runrate": live["required_runrate"]},
                "live_inning": {"name": inning["name"], "scores_full": inning["scores_full"], "last_wicket": inning["last_wicket"],
                                "last_ten_overs": live["last_ten_overs"], "current_partnership": live["current_partnership"]},
                "batsmen": [b for b in inning["batsmen"] if b["how_out"] == "not out"],
                "bowlers": inning["bowlers"][-2:]})
        return {"response": reply}

    def scorecard(self, mid):
        m = self.matches.get(mid)
        if m is None:
            return None
        innings = [without(i, "overs", "runtypes", "commentaries") for i in m.get("innings", [])]
        return {"response": {"match_id": mid, "innings": innings}}

    def commentary(self, mid, number):
        m = self.matches.get(mid)
        innings = m.get("innings", []) if m else []
        if not 1 <= number <= len(innings):
            return None
        inning = innings[number - 1]
        return {"response": {"inning": {"number": number, "name": inning["name"], "scores_full": inning["scores_full"]},
                             "commentaries": inning.get("commentaries", [])}}

    def statistics(self, mid):
        m = self.matches.get(mid)
        if m is None:
            return None
        teams, innings = [], []
        for inning in m.get("innings", []):
            t = self.teams[inning["team_id"]]
            teams.append({"tid": t["tid"], "title": t["title"], "short_name": t["abbr"]})
            worm, total = [], 0
            for over, runs in enumerate(inning["overs"], 1):
                total += runs
                worm.append({"over": over, "runs": total})
            innings.append({"name": inning["name"], "statistics": {
                "manhattan": [{"over": over, "runs": runs} for over, runs in enumerate(inning["overs"], 1)],
                "worm": worm,
                "runtypes": [{"name": n, "value": v} for n, v in zip(RUN_TYPES, inning["runtypes"])]}})
        return {"response": {"match_id": mid, "teams": teams, "innings": innings}}

    # ---- teams and series
    def teams_list(self):
        return {"response": {"items": [dict(t, matches_url="teams/%d/matches" % t["tid"]) for t in self.teams.values()]}}

    def team_matches(self, tid):
        if tid not in self.teams:
            return None
        return self.items(m for m in self.matches.values() if tid in (m["teama"]["team_id"], m["teamb"]["team_id"]))

    def series_item(self, s):
        return without(s, "teams", "standings", "stats")

    def series_list(self):
        return {"response": {"items": [self.series_item(s) for s in self.series.values()]}}

    def team_series(self, tid):
        if tid not in self.teams:
            return None
        return {"response": {"items": [self.series_item(s) for s in self.series.values() if tid in s["teams"]]}}

    def series_matches(self, cid):
        if cid not in self.series:
            return None
        return self.items(m for m in self.matches.values() if m["cid"] == cid)

    def standings(self, cid):
        s = self.series.get(cid)
        if s is None:
            return None
        rows = [dict(without(r, "tid"), team={"tid": r["tid"], "abbr": self.teams[r["tid"]]["abbr"], "title": self.teams[r["tid"]]["title"]})
                for r in s["standings"]]
        return {"response": {"standings": rows}}

    def series_stats(self, cid, stat_type, query):
        """The series' rows of the stat type's group, ranked by its key; format is not used."""
        s = self.series.get(cid)
        group, _, name = stat_type.partition("_")
        name = name[:-len("_innings")] if name.endswith("_innings") else name
        if s is None or group not in s["stats"] or name not in STAT_KEYS:
            return None
        key = STAT_KEYS[name]
        rows = sorted(s["stats"][group], key=lambda r: float(r[key]), reverse=name not in LOWEST_FIRST)
        limit = query.get("limit", "")
        rows = rows[:int(limit)] if limit.isdigit() else rows
        for i, r in enumerate(rows):
            if "pid" in r:
                rows[i] = dict(without(r, "pid"), player={"pid": r["pid"], "title": self.players[r["pid"]]["title"]})
            else:
                rows[i] = dict(without(r, "tid"), team={"tid": r["tid"], "title": self.teams[r["tid"]]["title"]})
        return {"response": {"stats": rows}}

    def team_players(self, form):
        """POSTed ttype ("International", "t20" or "Women", as the team lists send it) and tname."""
        ttype, tname = form.get("ttype", "").lower(), form.get("tname", "").lower()
        for t in self.teams.values():
            kind = "women" if t["sex"] == "female" else "international" if t["type"] == "country" else "t20"
            if t["title"].lower() == tname and kind == ttype:
                return [{"tid": t["tid"], "title": t["title"], "teamplayers": [
                    {"pk": str(p["pid"]), "name": p["title"], "role": p["playing_role"]}
                    for p in self.players.values() if t["tid"] in p["teams"]]}]
        return None

    # ---- players and rankings
    def players_page(self, query):
        page = query.get("page", "")
        if not page.isdigit() or int(page) < 1:
            return None
        players = list(self.players.values())
        start = (int(page) - 1) * PAGE_SIZE
        items = [{k: p[k] for k in ("pid", "title", "short_name", "nationality", "playing_role")} for p in players[start:start + PAGE_SIZE]]
        return {"response": {"items": items, "total_items": len(players), "total_pages": -(-len(players) // PAGE_SIZE)}}

    def profile(self, pid):
        p = self.players.get(pid)
        return None if p is None else {"response": {"player": without(p, "teams", "stats")}}

    def player_stats(self, pid):
        p = self.players.get(pid)
        if p is None:
            return None
        return {"response": {"player": {"pid": pid, "title": p["title"]}, "batting": p["stats"]["batting"], "bowling": p["stats"]["bowling"]}}

    # ---- news, videos and the home screen
    @staticmethod
    def filtered(items, query):
        """The items whose category or topic is the one the query names."""
        return [i for i in items if all(i[k] == query[k] for k in ("category", "topic") if k in query)]

    @staticmethod
    def distinct(items, key):
        return [{key: v} for v in dict.fromkeys(i[key] for i in items)]

    def news_list(self, query):
        return self.filtered(self.news, query)

    def videos_list(self, query):
        return [{"video_list": v} for v in self.filtered(self.videos, query)]

    def video(self, pk):
        v = next((v for v in self.videos if v["pk"] == pk), None)
        if v is None:
            return None
        others = [o for o in self.videos if o["topic"] == v["topic"] and o["pk"] != pk]
        return {"video": {"video_details": v}, "url": [{"video_links": [o]} for o in others]}

    def home_reply(self):
        """Featured news, the home screen's videos and its trending players."""
        videos = {v["pk"]: v for v in self.videos}
        return {
            "fea_news": [{"fea_news_details": [{
                "pk": n["id"], "headline": n["headline"], "short_body": n["shortNews"], "category": n["category"], "topic": n["topic"],
                "author": n["authorName"], "created": n["createdAt"], "body": n["newsBody"], "url": self.base + "media/" + n["media"]}]}
                for n in self.news if n["featured"] == "yes"],
            "video": [{"video_details": [videos[pk]]} for pk in self.home["videos"]],
            "player": [{"player_details": [{"pk": pid, "name": self.players[pid]["title"], "country": self.players[pid]["nationality"],
                                            "url": self.players[pid]["logo_url"]}]} for pid in self.home["players"]],
        }


def build_routes(c):
    """(method, path pattern, handler taking the query (or the POSTed form) and the path's ids)."""
    num = r"(\d+)"
    return [
        ("GET", "matches", lambda q: c.matches_by_status(q)),
        ("GET", f"matches/{num}/squads", lambda q, m: c.squads(m)),
        ("GET", f"matches/{num}/live", lambda q, m: c.live(m)),
        ("GET", f"matches/{num}/scorecard", lambda q, m: c.scorecard(m)),
        ("GET", f"matches/{num}/innings/{num}/commentary", lambda q, m, n: c.commentary(m, n)),
        ("GET", f"matches/{num}/statistics", lambda q, m: c.statistics(m)),
        ("GET", "teams", lambda q: c.teams_list()),
        ("GET", f"teams/{num}/matches", lambda q, t: c.team_matches(t)),
        ("GET", f"teams/{num}/series", lambda q, t: c.team_series(t)),
        ("POST", "teams/players", lambda q: c.team_players(q)),
        ("GET", "series", lambda q: c.series_list()),
        ("GET", f"series/{num}/matches", lambda q, s: c.series_matches(s)),
        ("GET", f"series/{num}/standings", lambda q, s: c.standings(s)),
        ("GET", rf"series/{num}/stats/(\w+)", lambda q, s, t: c.series_stats(s, t, q)),
        ("GET", "players", lambda q: c.players_page(q)),
        ("GET", f"players/{num}/profile", lambda q, p: c.profile(p)),
        ("GET", f"players/{num}/stats", lambda q, p: c.player_stats(p)),
        ("GET", "rankings", lambda q: {"response": c.rankings}),
        ("GET", "news", lambda q: c.news_list(q)),
        ("GET", "news/categories", lambda q: {"news_categories": c.distinct(c.news, "category")}),
        ("GET", "news/topics", lambda q: {"news_topics": c.distinct(c.news, "topic")}),
        ("GET", "videos", lambda q: c.videos_list(q)),
        ("GET", "videos/categories", lambda q: {"video_categories": c.distinct(c.videos, "category")}),
        ("GET", "videos/playlists", lambda q: {"video_topics": c.distinct(c.videos, "topic")}),
        ("GET", f"videos/{num}", lambda q, v: c.video(v)),
        ("GET", "home", lambda q: c.home_reply()),
    ]


class Handler(BaseHTTPRequestHandler):
    routes = []

    def do_GET(self):
        self.answer("GET", urlsplit(self.path).query)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.answer("POST", self.rfile.read(length).decode("utf-8"))

    def answer(self, method, params):
        path = urlsplit(self.path).path.strip("/")
        query = {k: v[0] for k, v in parse_qs(params).items()}
        reply = None
        for route_method, pattern, handler in self.routes:
            match = re.fullmatch(pattern, path)
            if match and route_method == method:
                reply = handler(query, *(int(g) if g.isdigit() else g for g in match.groups()))
                break
        status, body = (404, {"error": "not found"}) if reply is None else (200, reply)
        payload = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8000)
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    port = server.server_address[1]
    base = "http://127.0.0.1:%d/" % port
    Handler.routes = build_routes(Cricket(load(base), base))
    print(port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
